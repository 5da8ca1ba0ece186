/*
 * Loads home-page data through a MainModel, and uses a cached timestamp to decide whether a VIP
 * user sees the daily sign-in reminder.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.model.MainModel;

import chat.view.MainContract;
import chat.view.MainView;

import listener.ResultCallback;

import app.syveza.core.DateFormatter;
import utils.CacheUtils;

/**
 * <p>Title:主页</p>
 */
public class MainPresenter extends BasePresenter<MainContract, MainView> {

    public MainPresenter(MainView view) {
        super(new MainModel(), view);
    }

    // 加载主页
    public void loadHomeData() {
        model.loadHomeData(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                if(null != view)
                    view.onHomeDataLoaded(true, result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure reaches the same onHomeDataLoaded, carrying the error message in place
                // of the result.
                if(null != view)
                    view.onHomeDataLoaded(false, errorMsg);
            }
        });
    }

    /**
     * 每天提醒签到
     */
    public void checkDailySign() {
        long time = CacheUtils.getLong("main_vip_sign_check_time");
        boolean isToday = DateFormatter.getInstance().isToday(time);
        // If the stored time is from yesterday and the user is a VIP, the time is updated and the
        // reminder is shown. A second call the same day then finds isToday true and does nothing.
        // A null view keeps the old timestamp, so that day's reminder is not used up.
        if(!isToday && MyApplication.getCurrentUser().isVip() && null != view) {
            CacheUtils.putLong("main_vip_sign_check_time", System.currentTimeMillis());
            view.showDailySign();
        }
    }

}
