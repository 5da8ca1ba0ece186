// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the message service and its observers over an in-memory message store.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.session.IMMessageImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private static final MsgServiceImpl INSTANCE = new MsgServiceImpl();

    /** Every kept message, in the order it was kept. */
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    /** Pinned conversations, as sessionType/sessionId. */
    private final Set<String> stickTop = new HashSet<>();
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    private final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    private final Observers<IMMessage> statusObservers = new Observers<>();
    private final Observers<RevokeMsgNotification> revokeObservers = new Observers<>();
    private final Observers<List<MessageReceipt>> receiptObservers = new Observers<>();
    private final Observers<List<RecentContact>> recentObservers = new Observers<>();
    private final Observers<CustomNotification> customObservers = new Observers<>();

    public static MsgServiceImpl get() {
        return INSTANCE;
    }

    synchronized void reset() {
        messages.clear();
        recents.clear();
        stickTop.clear();
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        receiveObservers.clear();
        statusObservers.clear();
        revokeObservers.clear();
        receiptObservers.clear();
        recentObservers.clear();
        customObservers.clear();
    }

    void deliverCustomNotification(CustomNotification notification) {
        customObservers.notify(notification);
    }

    synchronized List<IMMessage> sentTo(String account) {
        List<IMMessage> sent = new ArrayList<>();
        for (IMMessage message : messages) {
            if (inSession(message, account, SessionTypeEnum.P2P) && message.getDirect() == MsgDirectionEnum.Out
                    && message.getStatus() == MsgStatusEnum.success) sent.add(message);
        }
        return sent;
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private static boolean inSession(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        return Objects.equals(message.getSessionId(), sessionId) && message.getSessionType() == sessionType;
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (Objects.equals(messages.get(i).getUuid(), uuid)) return i;
        }
        return -1;
    }

    /** Keeps (or replaces) the message and brings its conversation up to date; returns a snapshot of the conversation. */
    private synchronized RecentContact keep(IMMessage message) {
        int index = indexOf(message.getUuid());
        if (index >= 0) messages.set(index, message);
        else messages.add(message);
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.remove(key);
        if (recent == null) recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
        recents.put(key, recent);
        recent.setLastMessage(message);
        if (index < 0 && message.getDirect() == MsgDirectionEnum.In && message.getStatus() != MsgStatusEnum.read
                && !Objects.equals(message.getSessionId(), chattingAccount)) {
            recent.unreadCount++;
        }
        return recent.copy();
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        IMMessageImpl impl = (IMMessageImpl) message;
        if (NimServer.account == null) {
            impl.setStatus(MsgStatusEnum.fail);
            statusObservers.notify(message);
            return Result.failed(Result.NOT_LOGGED_IN);
        }
        impl.setFromAccount(NimServer.account);
        impl.setDirect(MsgDirectionEnum.Out);
        // the app's server has its say first: a verdict comes back as the callback extension; a refused message goes nowhere
        java.util.function.BiFunction<String, String, Map<String, Object>> server = NimServer.appServer;
        Map<String, Object> verdict = server == null ? null : server.apply(NimServer.account, message.getSessionId());
        if (verdict != null) impl.setCallbackExtension((String) verdict.get("callbackExt"));
        boolean refused = verdict != null && ((Number) verdict.get("errCode")).intValue() != 0;
        impl.setStatus(refused ? MsgStatusEnum.fail : MsgStatusEnum.success);
        RecentContact recent = keep(message);
        statusObservers.notify(message);
        recentObservers.notify(Collections.singletonList(recent));
        return Result.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        // A message kept without sending is not in flight.
        if (message.getStatus() == MsgStatusEnum.sending) message.setStatus(MsgStatusEnum.success);
        RecentContact recent = keep(message);
        if (notify) receiveObservers.notify(Collections.singletonList(message));
        recentObservers.notify(Collections.singletonList(recent));
        return Result.success(null);
    }

    @Override
    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        if (message.getFromAccount() == null) message.setFromAccount(fromAccount);
        RecentContact recent = keep(message);
        receiveObservers.notify(Collections.singletonList(message));
        recentObservers.notify(Collections.singletonList(recent));
        return Result.success(null);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl read = null;
        synchronized (this) {
            chattingAccount = account;
            RecentContactImpl recent = recents.get(key(account, sessionType));
            if (recent != null && recent.unreadCount > 0) {
                recent.unreadCount = 0;
                read = recent.copy();
            }
        }
        if (read != null) recentObservers.notify(Collections.singletonList(read));
    }

    /** Tells the other side; nothing changes here. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (NimServer.account == null) return Result.failed(Result.NOT_LOGGED_IN);
        return Result.success(null);
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        int index = indexOf(message.getUuid());
        if (index >= 0) messages.set(index, message);
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        int index = indexOf(message.getUuid());
        if (index >= 0) messages.get(index).setStatus(message.getStatus());
    }

    @Override
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) return Result.failed(Result.BAD_ARGUMENT);
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        if (attachment.getUrl() == null || attachment.getUrl().isEmpty()) return Result.failed(Result.NOT_FOUND);
        DirCacheFileType type = thumb ? DirCacheFileType.THUMB
                : attachment instanceof AudioAttachment ? DirCacheFileType.AUDIO : DirCacheFileType.IMAGE;
        String extension = attachment.getExtension() == null ? "" : "." + attachment.getExtension();
        File file = new File(MiscServiceImpl.dir(type), message.getUuid() + extension);
        Result<Void> result = new Result<>();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(attachment.getUrl()).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } finally {
                    connection.disconnect();
                }
                attachment.setPath(file.getPath());
                statusObservers.notify(message);
                result.succeed(null);
            } catch (Exception e) {
                file.delete();
                result.fail(e);
            }
        }, "nim-download").start();
        return result;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> older = new ArrayList<>();
        synchronized (this) {
            // The direction argument is ignored: this stub always returns the newest `limit`
            // messages at or before the anchor's time. In the SDK, QUERY_NEW pages toward messages
            // newer than the anchor.
            long before = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
            for (IMMessage message : messages) {
                if (inSession(message, anchor.getSessionId(), anchor.getSessionType())
                        && !Objects.equals(message.getUuid(), anchor.getUuid()) && message.getTime() <= before) {
                    older.add(message);
                }
            }
        }
        older.sort(Comparator.comparingLong(IMMessage::getTime));
        List<IMMessage> page = new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size()));
        if (!asc) Collections.reverse(page);
        return Result.success(page);
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (uuids.contains(message.getUuid())) found.add(message);
        }
        return found;
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        RecentContactImpl recent = recents.get(key(contactId, sessionType));
        return recent == null ? null : recent.copy();
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list = new ArrayList<>();
        for (RecentContactImpl recent : recents.values()) list.add(recent.copy());
        list.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
        return list;
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        List<RecentContact> all = queryRecentContactsBlock();
        int from = 0;
        if (anchor != null) {
            for (int i = 0; i < all.size(); i++) {
                if (Objects.equals(all.get(i).getContactId(), anchor.getContactId())
                        && all.get(i).getSessionType() == anchor.getSessionType()) {
                    from = i + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        return Result.success(queryRecentContactsBlock(anchor, direction, limit));
    }

    @Override
    public void updateRecentAndNotify(RecentContact recent) {
        // This stub only hands the contact to observers and never stores it, so later queries
        // still return the kept conversation. The SDK's updateRecentAndNotify also saves the
        // change.
        recentObservers.notify(Collections.singletonList(recent));
    }

    @Override
    public synchronized void deleteRecentContact(String contactId, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
        // deleteType and sendAck are ignored here: only the in-memory conversation goes. In the
        // SDK, the remote delete types also remove it on the server.
        recents.remove(key(contactId, sessionType));
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        messages.removeIf(message -> inSession(message, account, sessionType));
    }

    /** The stand-in keeps one copy of a conversation, so the server's history is the local one. */
    @Override
    public void clearServerHistory(String account, SessionTypeEnum sessionType) {
        clearChattingHistory(account, sessionType);
    }

    @Override
    public synchronized void clearMsgDatabase(boolean clearRecent) {
        messages.clear();
        if (clearRecent) recents.clear();
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContactImpl recent : recents.values()) total += recent.unreadCount;
        return total;
    }

    @Override
    public synchronized List<StickTopSessionInfo> queryStickTopSessionBlock() {
        List<StickTopSessionInfo> list = new ArrayList<>();
        for (String key : stickTop) {
            int slash = key.indexOf('/');
            SessionTypeEnum sessionType = SessionTypeEnum.valueOf(key.substring(0, slash));
            String sessionId = key.substring(slash + 1);
            list.add(new StickTopSessionInfo() {
                @Override
                public String getSessionId() {
                    return sessionId;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return sessionType;
                }
            });
        }
        return list;
    }

    @Override
    public synchronized boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return stickTop.contains(key(sessionId, sessionType));
    }

    @Override
    public synchronized InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        stickTop.add(key(sessionId, sessionType));
        return Result.success(queryStickTopSessionBlock().stream()
                .filter(info -> info.getSessionId().equals(sessionId)).findFirst().orElse(null));
    }

    @Override
    public synchronized InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        if (!stickTop.remove(key(sessionId, sessionType))) return Result.failed(Result.NOT_FOUND);
        return Result.success(null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimServer.attachmentParser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        revokeObservers.register(observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        receiptObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customObservers.register(observer, register);
    }
}
