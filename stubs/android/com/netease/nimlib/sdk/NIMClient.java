// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the SDK's entry: init keeps the options, getService hands out the in-memory services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.standin.AuthServiceImpl;
import com.netease.nimlib.standin.ChatRoomServiceImpl;
import com.netease.nimlib.standin.FriendServiceImpl;
import com.netease.nimlib.standin.MiscServiceImpl;
import com.netease.nimlib.standin.MsgServiceImpl;
import com.netease.nimlib.standin.NimServer;
import com.netease.nimlib.standin.UserServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers from a fixed in-memory service table, filled once when the class loads, instead of the
 * NetEase servers; getService throws IllegalArgumentException for any class not in the table.
 */
public class NIMClient {
    private static SDKOptions options;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        FriendServiceImpl friends = FriendServiceImpl.get();
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(MsgService.class, MsgServiceImpl.get());
        services.put(MsgServiceObserve.class, MsgServiceImpl.get());
        services.put(UserService.class, UserServiceImpl.get());
        services.put(FriendService.class, friends);
        services.put(V2NIMFriendService.class, friends);
        services.put(MiscService.class, new MiscServiceImpl());
        services.put(ChatRoomService.class, ChatRoomServiceImpl.get());
        services.put(ChatRoomServiceObserver.class, ChatRoomServiceImpl.get());
    }

    /** The options init kept (the stand-in's services read them). */
    public static SDKOptions options() {
        return options;
    }

    /** Keeps the options; a LoginInfo logs its account in at once. */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions sdkOptions) {
        options = sdkOptions;
        NimServer.init(context);
        if (loginInfo != null) getService(AuthService.class).login(loginInfo);
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) throw new IllegalArgumentException("no such service: " + clazz.getName());
        return clazz.cast(service);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        // Before init the options are null, so the config is dropped.
        if (options != null) options.statusBarNotificationConfig = config;
    }
}
