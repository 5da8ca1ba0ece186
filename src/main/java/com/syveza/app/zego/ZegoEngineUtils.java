/*
 * Logs the engine into a room with user-status notices and a token, then turns on the camera flag,
 * microphone and speaker. It then schedules a single WebSocket connect five seconds later. The
 * pending timer is kept in a static field so that a new login cancels the previous one.
 */
package com.syveza.app.zego;

import android.content.Context;

import com.syveza.app.mvp.application.MyApplication;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.websocket.WebSocketManager;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

import rxutil.RxSchedulers;

public class ZegoEngineUtils {

    /**
     * Shared by all calls without locking; it holds the pending connect timer and is null until
     * the first login.
     */
    public static Disposable disposable;

    /**
     * 登陆房间
     *
     * @param engine  引擎
     * @param roomID  房间号
     * @param token   token
     * @param isMicro 是否开启摄像头
     */
    public static void loginRoom(Context context, ZegoExpressEngine engine, String roomID, String token, boolean isMicro, IZegoEventHandler eventHandler) {
        // Needs a current user; a user ID of 42 gives the room user ID "eve42".
        ZegoUser user = new ZegoUser("eve" + MyApplication.getCurrentUser().getId());

        // 实例化 ZegoRoomConfig() 并将 isUserStatusNotify 属性设置为 true，创建的房间中，能收到房间内用户离线/掉线事件的回调通知。
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        config.token = token;

        // 先退出之前登陆过的房间
        engine.logoutRoom();

        // Registered before loginRoom so that room events from this login can reach the caller's
        // handler.
        ZegoRoomCallback.INSTANCE.addEventHandler(eventHandler);
        // 开始登录房间
        engine.loginRoom(roomID, user, config);
        engine.enableCamera(isMicro);
        engine.muteMicrophone(false);
        engine.muteSpeaker(false);
        // 设置为前置摄像头
        engine.useFrontCamera(true);

        // Disposing the earlier timer means several logins within five seconds trigger only one
        // connect, from the latest call.
        if (disposable != null) {
            disposable.dispose();
        }
        // timer emits a single value after five seconds and then completes, so take lets that one
        // item through and connect runs once per login.
        disposable = Observable.timer(5L, TimeUnit.SECONDS) //发送Long类型的事件
                .take(Integer.MAX_VALUE)
                .compose(RxSchedulers.applySchedulers()) //线程调度
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        WebSocketManager.INSTANCE.connect();
                    }
                });
    }
}
