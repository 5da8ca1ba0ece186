// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the stand-in's own side: the state the services share and the calls by which the app's server (or a test) reaches this client.
package com.netease.nimlib.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.List;
import java.util.Map;

/**
 * Everything is kept in memory for the life of the process. The services hand results and events
 * to the app on the main thread, as the SDK does.
 */
public final class NimServer {
    static Context context;
    /** The logged-in account; null before a login. */
    static volatile String account;
    static volatile MsgAttachmentParser attachmentParser;
    /**
     * The app's server, as the IM server asks it of each message an account sends (sender, receiver): its answer
     * in the IM server's callback shape, {errCode (0: the message goes on), callbackExt (handed back to the
     * sender as the message's callback extension)}; null (or no server) lets the message go on as it is.
     */
    public static volatile java.util.function.BiFunction<String, String, Map<String, Object>> appServer;

    private NimServer() {
    }

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
        started = 0;
        if (context instanceof android.app.Application) {
            ((android.app.Application) context).registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                public void onActivityStarted(android.app.Activity a) { started++; }
                public void onActivityStopped(android.app.Activity a) { started--; }
                public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { }
                public void onActivityResumed(android.app.Activity a) { }
                public void onActivityPaused(android.app.Activity a) { }
                public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
                public void onActivityDestroyed(android.app.Activity a) { }
            });
        }
    }

    /** The app's started activities, as the SDK counts them: with none the app is in the background. */
    static volatile int started;

    /**
     * What the SDK shows for a message that arrives while the app is in the background: the notification that the
     * app's StatusBarNotificationConfig describes (its small icon, lights and, when ring is set, its sound), one per
     * contact (the CONTACT fold style), whose tap starts the config's entrance with the message
     * (NimIntent.EXTRA_NOTIFY_CONTENT).
     */
    static void notifyInBackground(IMMessage message) {
        com.netease.nimlib.sdk.StatusBarNotificationConfig config = com.netease.nimlib.sdk.NIMClient.options() == null
                ? null : com.netease.nimlib.sdk.NIMClient.options().statusBarNotificationConfig;
        if (started > 0 || context == null || config == null || config.notificationEntrance == null) return;
        android.content.Intent intent = new android.content.Intent(context, config.notificationEntrance)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(com.netease.nimlib.sdk.NimIntent.EXTRA_NOTIFY_CONTENT, new java.util.ArrayList<>(List.of(message)));
        int id = message.getSessionId().hashCode();
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        manager.createNotificationChannel(new android.app.NotificationChannel("nim_message", "Messages",
                android.app.NotificationManager.IMPORTANCE_HIGH));
        com.netease.nimlib.sdk.uinfo.model.NimUserInfo sender = UserServiceImpl.get().getUserInfo(message.getFromAccount());
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context, "nim_message")
                .setSmallIcon(config.notificationSmallIconId)
                .setContentTitle(sender == null ? message.getFromAccount() : sender.getName())
                .setContentText(message.getContent())
                .setLights(config.ledARGB, config.ledOnMs, config.ledOffMs)
                .setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(context, id, intent,
                        android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_UPDATE_CURRENT));
        if (config.ring && config.notificationSound != null) builder.setSound(android.net.Uri.parse(config.notificationSound));
        manager.notify(id, builder.build());
    }

    /** The logged-in account; null before a login. */
    public static String account() {
        return account;
    }

    static void setAccount(String loggedIn) {
        account = loggedIn;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Forgets everything (login, messages, conversations, friends, profiles, rooms, observers), as a new install would. */
    public static void reset() {
        account = null;
        attachmentParser = null;
        MsgServiceImpl.get().reset();
        UserServiceImpl.get().reset();
        FriendServiceImpl.get().reset();
        ChatRoomServiceImpl.get().reset();
    }

    /** The server sends this account a custom (system) notification with the given content. */
    public static void deliverCustomNotification(String content, String apnsText) {
        MsgServiceImpl.get().deliverCustomNotification(new CustomNotification(content, System.currentTimeMillis(), apnsText));
    }

    /** A text message from account `from` reaches the logged-in account, as the other side's send makes it. */
    public static IMMessage receiveText(String from, String text) {
        IMMessageImpl message = new IMMessageImpl();
        message.setUuid(java.util.UUID.randomUUID().toString().replace("-", ""));
        message.setSessionId(from);
        message.setSessionType(SessionTypeEnum.P2P);
        message.setMsgType(MsgTypeEnum.text.getValue());
        message.setContent(text);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        post(() -> {
            MsgServiceImpl.get().insertLocalMessage(message, from);
            notifyInBackground(message);
        });
        return message;
    }

    /**
     * The server delivers a custom message (its attachment's JSON) from account `from` to account `to`, as the
     * app's server sends one in their names: it shows in the logged-in account's chat with the other, as sent
     * or as received; an account not logged in here gets it when it logs in elsewhere (nothing happens here).
     */
    public static IMMessage deliverCustom(String from, String to, String attachJson) {
        String me = account;
        if (me == null || !(me.equals(from) || me.equals(to))) return null;
        IMMessageImpl message = new IMMessageImpl();
        message.setUuid(java.util.UUID.randomUUID().toString().replace("-", ""));
        message.setSessionId(me.equals(from) ? to : from);
        message.setSessionType(SessionTypeEnum.P2P);
        message.setMsgType(MsgTypeEnum.custom.getValue());
        message.setAttachStr(attachJson);
        if (attachmentParser != null) message.setAttachment(attachmentParser.parse(attachJson));
        message.setFromAccount(from);
        message.setDirect(me.equals(from) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        post(() -> MsgServiceImpl.get().insertLocalMessage(message, from));
        return message;
    }

    /** The messages the logged-in account sent to `account`, as that account receives them, oldest first. */
    public static List<IMMessage> sentTo(String account) {
        return MsgServiceImpl.get().sentTo(account);
    }

    /** The server's profile of an account, as UserService answers it. */
    public static void putUserInfo(String account, String name, String avatar, String extension) {
        UserServiceImpl.get().put(account, name, avatar, extension);
    }

    /**
     * Sets (value non-null, OFFER) or removes (value null, POLL) one entry of a room's queue and
     * tells the room's members with a queue-change notification.
     */
    public static void updateChatRoomQueue(String roomId, String key, String value) {
        ChatRoomServiceImpl.get().updateQueue(roomId, key, value);
    }

    /** The room's info changed (ext: its new info as JSON): the members get a ChatRoomInfoUpdated notification. */
    public static void updateChatRoomInfo(String roomId, String ext) {
        ChatRoomServiceImpl.get().updateInfo(roomId, ext);
    }

    /** Another member comes into the room: its members get a ChatRoomMemberIn notification with the member's extension. */
    public static void chatRoomMemberIn(String roomId, String account, Map<String, Object> senderExtension) {
        ChatRoomServiceImpl.get().memberIn(roomId, account, senderExtension);
    }

    /**
     * Another member's message reaches the room: a custom message's attachStr goes through the
     * app's registered attachment parser.
     */
    public static ChatRoomMessage deliverChatRoomMessage(String roomId, String fromAccount, String fromNick,
                                                         Map<String, Object> senderExtension, MsgTypeEnum msgType, int subtype,
                                                         String content, String attachStr, Map<String, Object> remoteExtension) {
        return ChatRoomServiceImpl.get().deliver(roomId, fromAccount, fromNick, senderExtension, msgType, subtype,
                content, attachStr, remoteExtension);
    }
}
