package com.syveza.app.mvp.presenter;

import android.app.Activity;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.model.IMModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import app.api.ApiPaths;

import chat.view.IMContract;
import chat.view.IMView;

import listener.CallEventListener;
import j5.MessageListCallback;
import listener.ResultCallback;

import java.util.List;
import java.util.Map;

import app.config.ApiConfig;

/**
 * Presenter for instant-messaging screens; every callback checks that the view is still attached
 * before updating it.
 */
public class IMPresenter extends BasePresenter<IMContract, IMView> {


    public IMPresenter(IMView view) {
        super(new IMModel(), view);
    }

    /**
     * The result flag is not sent to the model; it is passed back unchanged to showUserStatus on
     * both paths.
     */
    public void queryUserStatus(String session, boolean result) {
        model.queryUserStatus(session, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.showUserStatus(true, json, result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showUserStatus(false, msg, result);
                }
            }
        });
    }

    /**
     * ahthUserId is not part of the request; it is only echoed back to showTeamInfo.
     */
    public void fetchTeamInfo(String teamId, int ahthUserId) {
        model.fetchTeamInfo(teamId, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.showTeamInfo(true, json, ahthUserId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showTeamInfo(false, msg, ahthUserId);
                }
            }
        });
    }


    /**
     * sessionType goes to the model and is also echoed back to showChatRoom. Failures are ignored,
     * so the view gets no callback.
     */
    public void enterChatRoom(Activity activity, String uid, int sessionType, int imSendCard) {
        model.enterChatRoom(activity, uid, sessionType, imSendCard
                , new ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view != null) {
                            view.showChatRoom(json, sessionType);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    /**
     * Failures are ignored and the view is not notified.
     */
    public void fetchSessionList() {
        model.fetchSessionList(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.showSessionList(json);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Failures are ignored; the view only gets showHistoryMessages when messages arrive.
     */
    public void queryHistoryMessages(IMMessage message, QueryDirectionEnum queryDirectionEnum, int
            mineId, boolean result) {
        model.queryHistoryMessages(message, queryDirectionEnum,  mineId, result, new MessageListCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(List<IMMessage> messages) {
                if (view != null) {
                    view.showHistoryMessages(messages);
                }
            }
        });
    }

    /**
     * The subscription is registered with addDisposable so BasePresenter can dispose of it, unlike
     * the other calls in this class, which go through plain callbacks.
     */
    public void queryImCard(String imAccId, boolean sendCard) {
        addDisposable(model.queryImCard(imAccId, new CallEventListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    // Both values are looked up in the result map by key and may be null if the
                    // key is missing; sendCard is passed through to the view unchanged.
                    String cardUrl = map.get(ApiConfig.UserEndpoints.INSTANCE.getImCardUrl());
                    String imageList = map.get(ApiPaths.userPostImageList);
                    view.showImCard(cardUrl, imageList, sendCard);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).getDisposable());
    }


    /**
     * Failures are ignored and the view is not notified.
     */
    public void fetchRecentContacts() {
        model.fetchRecentContacts(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.showRecentContacts(json);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

}
