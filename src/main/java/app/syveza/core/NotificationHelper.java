/*
 * Builds the app's system notifications from NIM custom notifications. showSystemNotification
 * parses the notification JSON into SystemNoticeBean, picks a title resource and target activity
 * by its type, wraps the intent in a PendingIntent and posts it under the fixed id 12234.
 * cancelNotification removes that same id, and each new notice replaces the previous one.
 * putFcmImage adds a nested map that places an image URL in a push payload.
 */
package app.syveza.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import app.cylatix.syveza.ui.PersonalInfoUI;
import app.duoyo.bolo.R;

import com.syveza.app.im.custom.SystemNoticeBean;
import com.syveza.app.mvp.ui.activity.CallDialPreActivity;
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity;
import com.syveza.app.mvp.ui.activity.WebActivity;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.core.app.NotificationCompat;
import util.JsonUtil;
import util.ResourceUtil;

public class NotificationHelper {
    /**
     * Writes map["fcmFieldV1"] = {message: {notification: {image: url}}}; the nested maps are
     * immutable singletons, so later code has to replace them rather than edit them.
     */
    public static void putFcmImage(HashMap<String, Object> map,String url){
        Map<String, Object> imageMap = Collections.singletonMap("image", url);
        Map<String, Object> messageMap = Collections.singletonMap("message", 
                Collections.singletonMap("notification", imageMap));
        map.put("fcmFieldV1", messageMap);
    }
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match the id passed to notify in showSystemNotification.
        notificationManager.cancel(12234);
    }

    public static void showSystemNotification(Context context, CustomNotification notification) {
        try {
            int title = R.string.ld;
            // Starts with no target class; for the post, unknown or missing types it stays empty
            // apart from the package set below.
            Intent intent = new Intent();
            SystemNoticeBean systemNoticeBean = JsonUtil.fromJson(notification.getContent(), SystemNoticeBean.class);
            if (systemNoticeBean == null || systemNoticeBean.getType() == null) {
                title = R.string.ld;
            } else {
                // A null type is handled above because a switch on a null String throws
                // NullPointerException.
                switch (systemNoticeBean.getType()) {
                    // default shares the post branch, so any unrecognised type gets the
                    // R.string.ld title and no target activity.
                    default:
                    case "post":
                        title = R.string.ld;
                        break;
                    case "user":
                        intent.setClass(context, PersonalInfoUI.class);
                        // If the bean has no data, getData() yields null here and the outer catch
                        // skips the whole notification without showing it.
                        intent.putExtra("key_id", systemNoticeBean.getData().getId());
                        title = R.string.lg;
                        break;
                    case "web":
                        intent.setClass(context, WebActivity.class);
                        intent.putExtra("url", systemNoticeBean.getData().getUrl());
                        title = R.string.lh;
                        break;
                    case "system":
                        intent.setClass(context, InteractiveMessageActivity.class);
                        intent.putExtra("selectPage", 1);
                        title = R.string.lf;
                        break;
                    case "call/dial":
                        intent.setClass(context, CallDialPreActivity.class);
                        // Passes the raw content JSON rather than the parsed bean, together with
                        // the notification time.
                        intent.putExtra("callDialBeanTime", notification.getTime());
                        intent.putExtra("callDialBean", notification.getContent());
                        title = R.string.le;
                        break;
                }
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent;
            // Setting the package keeps the intent resolved within this app.
            intent.setPackage(context.getPackageName());
            // Fixed request code 1 with FLAG_UPDATE_CURRENT means each new notice overwrites the
            // extras of the previous pending intent; FLAG_IMMUTABLE is added from API 23, where it
            // first exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 1, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // 设置自定义声音
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callring);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            Notification builder;
            // Before Android 8 the sound and audio attributes go on the notification itself. From
            // Android 8 on, sound is governed by the high_system channel, which must already be
            // registered for the notice to appear, so soundUri and audioAttributes are not used on
            // that path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context).setAutoCancel(true)
                        .setContentTitle(ResourceUtil.getString(context,title))
                        .setContentText(notification.getApnsText())
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.km)
                        .setWhen(System.currentTimeMillis())
                        .setSound(soundUri, audioAttributes)
                        .build();
            } else {
                builder = new NotificationCompat.Builder(context, "high_system")
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.km)
                        .setContentTitle(ResourceUtil.getString(context,title))
                        .setContentIntent(pendingIntent)
                        .setContentText(notification.getApnsText())
                        .build();

            }
            notificationManager.notify(12234, builder);
        } catch (Exception ignored) {
        }
    }
}
