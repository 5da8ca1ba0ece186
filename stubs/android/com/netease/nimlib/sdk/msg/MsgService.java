// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the message service: sending, the local message store and the recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.List;

public interface MsgService {
    /** setChattingAccount's value for "not in any conversation". */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message without sending it; notify hands it to the receive observers. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** Stores a message that fromAccount sent to this account and hands it to the receive observers. */
    InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount);

    /** The conversation on screen: its messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    void updateIMMessage(IMMessage message);

    void updateIMMessageStatus(IMMessage message);

    /** Downloads the attachment's url into the SDK's cache folder and sets its path. */
    InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    /** Up to limit messages of the anchor's conversation before it (an anchor at time 0 means from the newest). */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    /** Newest first. */
    List<RecentContact> queryRecentContactsBlock();

    /** Up to limit contacts after the anchor (null: from the newest), newest first. */
    List<RecentContact> queryRecentContactsBlock(RecentContact anchor, QueryDirectionEnum direction, int limit);

    InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit);

    void updateRecentAndNotify(RecentContact recent);

    void deleteRecentContact(String contactId, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void clearServerHistory(String account, SessionTypeEnum sessionType);

    void clearMsgDatabase(boolean clearRecent);

    int getTotalUnreadCount();

    List<StickTopSessionInfo> queryStickTopSessionBlock();

    boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType);

    InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
