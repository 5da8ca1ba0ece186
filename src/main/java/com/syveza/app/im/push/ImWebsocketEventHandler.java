/*
 * Turns peer-to-peer message events from an in-app event bus into local chat records and, for
 * incoming messages, an Android notification. The private constructor attaches a permanent
 * observer to the "NIM/im/p2p/msg/insert" channel, so registerEventBusListener must run once
 * before any event is handled. Each event is decoded into ImP2pMsgInsertData and mapped by its
 * type string to text, an image or audio attachment, a tip, a GiftAttachment or a local extension.
 * It is then saved as outgoing or inserted as incoming, depending on whether the current user is
 * the sender or the receiver. setChattingAccount stores the open conversation in static fields
 * that the observer reads to decide whether to notify.
 */
package com.syveza.app.im.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.cylatix.syveza.bus.LiveDataBus;
import app.duoyo.bolo.R;

import com.base.common.base.BaseApplication;
import com.blankj.utilcode.util.AppUtils;
import com.syveza.app.im.custom.GiftAttachment;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.IMActivity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.session.IMMessageImpl;

import androidx.core.app.NotificationCompat;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import util.ResourceUtil;
import utils.StringUtils;
import util.JsonUtil;

public class ImWebsocketEventHandler {

    /**
     * This static state is written only by setChattingAccount and read by the observer to skip
     * notifications for the open chat or the "all" marker.
     */
    public static String currentChattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    public static SessionTypeEnum currentChattingSessionType = SessionTypeEnum.None;

    /**
     * Non-null after the first registration, which stops later calls from attaching another
     * observer.
     */
    private static ImWebsocketEventHandler mInstance;

    private ImWebsocketEventHandler() {
        // observeForever has no lifecycle owner, so the subscription lasts as long as the process.
        // A second instance would add a second observer and save every event twice.
        LiveDataBus.INSTANCE.with("NIM/im/p2p/msg/insert", String.class).observeForever(msg -> {
            try {
                Gson gson = new Gson();
                // The envelope's own type is ignored. If the JSON has no data object, the next
                // field access throws and the outer catch drops the event.
                ImP2pMsgInsertData data = gson.fromJson(msg, ImP2pMsgInsertMsg.class).data;

                long userId = MyApplication.getCurrentUser().getId();
                IMMessageImpl localIMMsg = new IMMessageImpl();
                if ("text".equals(data.type)) {
                    localIMMsg.setMsgType(MsgTypeEnum.text.getValue());
                    localIMMsg.setContent(data.bodyString);
                } else if ("image".equals(data.type)) {
                    localIMMsg.setMsgType(MsgTypeEnum.image.getValue());
                    // For image, audio and custom messages, bodyString is itself a JSON string, so
                    // it is decoded a second time into a body class.
                    ImageBody imageBody = JsonUtil.fromJson(data.bodyString, ImageBody.class);
                    ImageAttachment imageAttachment = new ImageAttachment();
                    imageAttachment.setUrl(imageBody.url);
                    imageAttachment.setSize(imageBody.size);
                    imageAttachment.setWidth(imageBody.w);
                    imageAttachment.setHeight(imageBody.h);
                    imageAttachment.setDisplayName(imageBody.name);
                    imageAttachment.setExtension(imageBody.ext);
                    imageAttachment.setMd5(imageBody.md5);
                    imageAttachment.setNosTokenSceneKey("nim_default_im");
                    localIMMsg.setAttachment(imageAttachment);
                } else if ("audio".equals(data.type)) {
                    localIMMsg.setMsgType(MsgTypeEnum.audio.getValue());
                    AudioBody audioBody = JsonUtil.fromJson(data.bodyString, AudioBody.class);
                    AudioAttachment audioAttachment = new AudioAttachment();
                    audioAttachment.setUrl(audioBody.url);
                    audioAttachment.setSize(audioBody.size);
                    audioAttachment.setDuration(audioBody.dur);
                    audioAttachment.setExtension(audioBody.ext);
                    audioAttachment.setMd5(audioBody.md5);
                    audioAttachment.setNosTokenSceneKey("nim_default_im");
                    localIMMsg.setAttachment(audioAttachment);
                } else if ("hint".equals(data.type)) {
                    localIMMsg.setMsgType(MsgTypeEnum.tip.getValue());
                    localIMMsg.setContent(data.bodyString);
                } else if ("custom".equals(data.type)) {
                    localIMMsg.setMsgType(MsgTypeEnum.custom.getValue());
                    localIMMsg.setSubtype(data.subType);
                    GiftAttachment customAttachment = JsonUtil.fromJson(data.bodyString, GiftAttachment.class);
                    localIMMsg.setAttachment(customAttachment);
                } else if ("maps".equals(data.type)) { //地图消息，内容存入本地扩展字段
                    localIMMsg.setMsgType(MsgTypeEnum.custom.getValue());
                    localIMMsg.setSubtype(data.subType);
                    localIMMsg.setLocalExtensionStr(data.bodyString);
                } else {
                    return;
                }
                // The sender check comes first, so a message whose from and to both equal the
                // current user is stored once, as outgoing.
                if (data.from == userId) { //插入数据, 发消息
                    // Accounts are the numeric id with an "eve" prefix; for example, to = 42 gives
                    // the session "eve42".
                    String toUser = "eve" + data.to;
                    // A fresh random uuid is made for every event, and nothing here detects
                    // duplicates, so a repeated event produces a second record.
                    localIMMsg.setUuid(getUUID32());
                    localIMMsg.setSessionId(toUser);
                    localIMMsg.setFromAccount("eve" + data.from);
                    localIMMsg.setDirect(MsgDirectionEnum.Out);
                    localIMMsg.setStatus(MsgStatusEnum.success);
                    localIMMsg.setSessionType(SessionTypeEnum.P2P);
                    localIMMsg.setTime(data.ts);
                    NIMClient.getService(MsgService.class).saveMessageToLocal(localIMMsg, true);
                } else if (data.to == userId) { //插入数据, 收消息
                    String fromUser = "eve" + data.from;
                    localIMMsg.setUuid(getUUID32());
                    localIMMsg.setSessionId(fromUser);
                    localIMMsg.setFromAccount(fromUser);
                    localIMMsg.setDirect(MsgDirectionEnum.In);
                    localIMMsg.setStatus(MsgStatusEnum.success);
                    localIMMsg.setSessionType(SessionTypeEnum.P2P);
                    localIMMsg.setTime(data.ts);
                    NIMClient.getService(MsgService.class).insertLocalMessage(localIMMsg, fromUser);
                    // A notification is shown only when the app is in the background, the chatting
                    // account is neither "all" nor this sender, and the timestamp is within
                    // 2*60*1000 = 120000 ms of now in either direction. A message stamped three
                    // minutes ago is inserted silently.
                    if (!AppUtils.isAppForeground() && !"all".equals(currentChattingAccount)
                            && !fromUser.equals(currentChattingAccount)
                            && Math.abs(data.ts - System.currentTimeMillis()) < 2*60*1000) {  // 当前没有在和该用户聊天且消息在两分钟内时，发送通知
                        // This inner catch logs a notification failure without affecting the
                        // insert that already happened.
                        try {
                            triggerNotification(localIMMsg, data.from);
                        } catch (Exception e) {
                            Log.e("ImWebsocketEventHandler", "triggerNotification", e);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The 36-character UUID string minus its four hyphens gives 32 hex characters.
     */
    public static String getUUID32() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * The first call creates the instance; later calls find mInstance set and do nothing.
     */
    public static void registerEventBusListener() {
        if (mInstance == null) {
            mInstance = new ImWebsocketEventHandler();
        }
    }

    /**
     * Besides the static fields, the same account and type are passed to the SDK's MsgService. For
     * P2P sessions, the notification whose id is the account minus its first three characters is
     * cancelled; for example, "eve42" cancels id 42, which matches the (int) from id used in
     * triggerNotification. A short or non-numeric account makes parsing throw, and the exception
     * is ignored.
     */
    public static void setChattingAccount(String tocount, SessionTypeEnum type) {
        currentChattingAccount = tocount;
        currentChattingSessionType = type;
        NIMClient.getService(MsgService.class).setChattingAccount(tocount, type);
        if (type == SessionTypeEnum.P2P) {

            try {
                NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(Integer.parseInt(tocount.substring(3)));
            } catch (Exception e) {
                ;
            }
        }
    }


    /**
     * Builds the notification text from the message kind and posts it under the sender's numeric
     * id, so a newer notification from the same sender replaces the older one.
     */
    private void triggerNotification(IMMessage message, long from) {
        try {
            Context context = BaseApplication.getInstance();

            Intent notificationIntent = new Intent();
            notificationIntent.setClass(context, IMActivity.class);
            notificationIntent.putExtra("imUsername", "eve" + from);

            // This fallback stays for custom subtypes other than 1 and 2.
            String content = "Message";

            switch (message.getMsgType()) {
                case text:
                case tip:
                    content = message.getContent();
                    break;
                case image:
                    content = context.getString(R.string.ub);
                    break;
                case audio:
                    content = context.getString(R.string.u8);
                    break;
                case custom:
                    // Custom messages built by the observer carry a GiftAttachment, which makes
                    // this cast hold for them.
                    GiftAttachment customAttachment = (GiftAttachment) message.getAttachment();
                    switch (message.getSubtype()) {
                        case 1:
                            // The format string gets the gift count, then the gift name, in that
                            // order.
                            content = StringUtils.format(
                                    ResourceUtil.getString(context, R.string.s3),
                                    customAttachment.getData().getNumber(),
                                    customAttachment.getData().getGift().getName());
                            break;
                        case 2:
                            // Call type 1 selects one string resource, and every other value
                            // selects the second one.
                            if ((customAttachment.getData()).getCall().getType() == 1) {
                                content = context.getString(R.string.ud);
                            } else {
                                content = context.getString(R.string.ue);
                            }
                            break;
                    }
                    break;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;
            // From Android 12 (S) a PendingIntent must declare its mutability, and API 34 adds
            // FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT. PendingIntent matching ignores extras, so with
            // the fixed request code 1 and FLAG_UPDATE_CURRENT, all these notifications share one
            // PendingIntent whose imUsername is the latest sender.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
            // The URI is built from the package name and a fixed numeric resource id, and it is
            // used only on the pre-O path.
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820550");

            AudioAttributes aa = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

            Notification notification;
            UserService userService = NIMClient.getService(UserService.class);
            UserInfo userInfo = userService.getUserInfo(message.getFromAccount());
            String title;
            // If the SDK has no cached info, the title falls back to the numeric id. The fetch
            // callbacks are empty, so this notification keeps that title whatever the fetch
            // returns.
            if (userInfo == null) {
                title = String.valueOf(from);
                userService.fetchUserInfo(Collections.singletonList(message.getFromAccount())).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            } else {
                title = userInfo.getName();
            }
            int notificationId = (int) from;
            // Below Android O the sound and audio attributes are set on the notification itself.
            // From O on, the notification posts to the "high_system" channel, whose settings
            // control sound and importance.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.km).setWhen(System.currentTimeMillis()).setSound(soundUri, aa).build();
            } else {
                notification = new NotificationCompat.Builder(context, "high_system").setAutoCancel(true).setSmallIcon(R.mipmap.km).setContentTitle(title).setContentIntent(pendingIntent).setContentText(content).build();
            }

            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Outer JSON envelope. The observer uses only data.
     */
    public static class ImP2pMsgInsertMsg {
        public String type;
        public ImP2pMsgInsertData data;
    }

    /**
     * from and to are numeric ids without the "eve" prefix, and ts is compared against
     * System.currentTimeMillis(), so it is epoch milliseconds.
     */
    public static class ImP2pMsgInsertData {
        public long from;
        public long to;
        public String type;
        public int subType;
        public String bodyString;
        public long ts;
    }

    /**
     * The field names must match the keys in the image body JSON, because JsonUtil maps keys to
     * fields. w and h become the attachment's width and height.
     */
    public static class ImageBody {
        public String md5;
        public String url;
        public String ext;
        public long size;
        public int w;
        public int h;
        public String name;
    }

    /**
     * dur is passed unchanged to the attachment's setDuration, with no unit conversion.
     */
    public static class AudioBody {
        public String md5;
        public String url;
        public long dur;
        public long size;
        public String ext;
    }
}
