// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the chat-room service and its observers over in-memory rooms.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {
    private static final ChatRoomServiceImpl INSTANCE = new ChatRoomServiceImpl();

    private static final class Room {
        /** What this account entered with; null while it is not in the room. */
        EnterChatRoomData entered;
        final Map<String, String> queue = new LinkedHashMap<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrorCodes = new HashMap<>();

    private final Observers<List<ChatRoomMessage>> receiveObservers = new Observers<>();
    private final Observers<ChatRoomMessage> statusObservers = new Observers<>();
    private final Observers<ChatRoomStatusChangeData> onlineObservers = new Observers<>();
    /**
     * Observers registered here are kept but never called in this stub, while the SDK calls them
     * when this account is removed from a room.
     */
    private final Observers<ChatRoomKickOutEvent> kickOutObservers = new Observers<>();

    public static ChatRoomServiceImpl get() {
        return INSTANCE;
    }

    synchronized void reset() {
        rooms.clear();
        enterErrorCodes.clear();
        receiveObservers.clear();
        statusObservers.clear();
        onlineObservers.clear();
        kickOutObservers.clear();
    }

    private Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    private static String nickOf(String account) {
        NimUserInfo info = UserServiceImpl.get().getUserInfo(account);
        return info == null ? null : info.getName();
    }

    public static ChatRoomMessageImpl newMessage(String roomId, MsgTypeEnum msgType) {
        ChatRoomMessageImpl message = new ChatRoomMessageImpl();
        message.setUuid(UUID.randomUUID().toString().replace("-", ""));
        message.setSessionId(roomId);
        message.setSessionType(SessionTypeEnum.ChatRoom);
        message.setMsgType(msgType.getValue());
        message.setFromAccount(NimServer.account);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    /** A notification of the room itself, handed to the receive observers while this account is in it. */
    private void notifyRoom(String roomId, String operator, MsgAttachment attachment, Map<String, Object> senderExtension) {
        ChatRoomMessageImpl message = newMessage(roomId, MsgTypeEnum.notification);
        message.setFromAccount(operator);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachment(attachment);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(nickOf(operator), senderExtension));
        synchronized (this) {
            room(roomId).messages.add(message);
        }
        receiveObservers.notify(Collections.singletonList(message));
    }

    /**
     * retryCount is never read, so a failed enter is not tried again; the SDK retries entering up
     * to that many times.
     */
    @Override
    public InvocationFuture<Void> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String roomId = data.getRoomId();
        String account = NimServer.account;
        if (roomId == null || roomId.isEmpty()) return Result.failed(Result.BAD_ARGUMENT);
        if (account == null) {
            synchronized (this) {
                enterErrorCodes.put(roomId, Result.NOT_LOGGED_IN);
            }
            onlineObservers.notify(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
            return Result.failed(Result.NOT_LOGGED_IN);
        }
        // A dynamic token (auth type 1): the SDK asks the room's own provider, else the app's, on its own thread
        // before entering.
        SDKOptions options = NIMClient.options();
        if (data.getLoginAuthType() == 1 && (data.getChatRoomAuthProvider() != null
                || options != null && options.chatroomAuthProvider != null)) {
            // The token the provider returns is dropped and never checked, and entering goes ahead
            // whatever it returns; the SDK enters the room with that token.
            Thread asking = new Thread(() -> {
                if (data.getChatRoomAuthProvider() != null) data.getChatRoomAuthProvider().getToken(account, roomId);
                else options.chatroomAuthProvider.getToken(roomId, account, null);
            });
            asking.start();
            try {
                asking.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            enterErrorCodes.remove(roomId);
            room(roomId).entered = data;
        }
        onlineObservers.notify(new ChatRoomStatusChangeData(roomId, StatusCode.LOGINED));
        notifyRoom(roomId, account,
                new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, account, nickOf(account)), data.getExtension());
        return Result.success(null);
    }

    @Override
    public synchronized void exitChatRoom(String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) room.entered = null;
    }

    @Override
    public synchronized int getEnterErrorCode(String roomId) {
        Integer code = enterErrorCodes.get(roomId);
        return code == null ? 0 : code;
    }

    /**
     * A message that is not a ChatRoomMessageImpl throws ClassCastException at the cast. The
     * result is settled and the status observers are called before this returns, where the SDK
     * sends asynchronously and reports the outcome later.
     */
    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        ChatRoomMessageImpl impl = (ChatRoomMessageImpl) message;
        EnterChatRoomData entered;
        synchronized (this) {
            Room room = rooms.get(message.getSessionId());
            entered = room == null ? null : room.entered;
            if (entered != null) {
                impl.setFromAccount(NimServer.account);
                impl.setChatRoomMessageExtension(new ChatRoomMessageExtension(nickOf(NimServer.account), entered.getExtension()));
                impl.setStatus(MsgStatusEnum.success);
                room.messages.add(message);
            } else {
                impl.setStatus(MsgStatusEnum.fail);
            }
        }
        statusObservers.notify(message);
        return entered != null ? Result.success(null) : Result.failed(Result.NOT_FOUND);
    }

    @Override
    public synchronized InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null || room.entered == null) return Result.failed(Result.NOT_FOUND);
        List<Entry<String, String>> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : room.queue.entrySet()) {
            entries.add(new Entry<>(entry.getKey(), entry.getValue()));
        }
        return Result.success(entries);
    }

    void updateQueue(String roomId, String key, String value) {
        String content;
        boolean tell;
        synchronized (this) {
            Room room = room(roomId);
            if (value != null) room.queue.put(key, value);
            content = value != null ? value : room.queue.remove(key);
            tell = room.entered != null;
        }
        ChatRoomQueueChangeType changeType = value != null ? ChatRoomQueueChangeType.OFFER : ChatRoomQueueChangeType.POLL;
        if (tell) {
            notifyRoom(roomId, null, new ChatRoomQueueChangeAttachment(null, null, changeType, key, content), null);
        }
    }

    void updateInfo(String roomId, String ext) {
        boolean tell;
        synchronized (this) {
            tell = room(roomId).entered != null;
        }
        if (tell) notifyRoom(roomId, null, new ChatRoomNotificationAttachment(NotificationType.ChatRoomInfoUpdated, null, null, ext), null);
    }

    void memberIn(String roomId, String account, Map<String, Object> senderExtension) {
        boolean tell;
        synchronized (this) {
            tell = room(roomId).entered != null;
        }
        if (tell) {
            notifyRoom(roomId, account, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, account, nickOf(account)), senderExtension);
        }
    }

    ChatRoomMessage deliver(String roomId, String fromAccount, String fromNick, Map<String, Object> senderExtension,
                            MsgTypeEnum msgType, int subtype, String content, String attachStr, Map<String, Object> remoteExtension) {
        ChatRoomMessageImpl message = newMessage(roomId, msgType);
        message.setFromAccount(fromAccount);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setSubtype(subtype);
        message.setContent(content);
        message.setRemoteExtension(remoteExtension);
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(fromNick, senderExtension));
        MsgAttachmentParser parser = NimServer.attachmentParser;
        if (attachStr != null && msgType == MsgTypeEnum.custom && parser != null) message.setAttachment(parser.parse(attachStr));
        else message.setAttachStr(attachStr);
        boolean tell;
        synchronized (this) {
            Room room = room(roomId);
            room.messages.add(message);
            tell = room.entered != null;
        }
        if (tell) receiveObservers.notify(Collections.singletonList(message));
        return message;
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        onlineObservers.register(observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        kickOutObservers.register(observer, register);
    }
}
