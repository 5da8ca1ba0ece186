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
import callback.MessageListCallback;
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
     * The result flag is not sent to the model; it is passed back unchanged to onIntimacyLoaded on
     * both paths.
     */
    public void loadIntimacy(String session, boolean result) {
        model.fetchIntimacy(session, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onIntimacyLoaded(true, json, result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onIntimacyLoaded(false, msg, result);
                }
            }
        });
    }

    /**
     * position is not part of the request; it is only echoed back to onTranslateResult.
     */
    public void translate(String text, int position) {
        model.translate(text, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onTranslateResult(true, json, position);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onTranslateResult(false, msg, position);
                }
            }
        });
    }


    /**
     * giftId goes to the model and is also echoed back to onGiftSent. Failures are ignored,
     * so the view gets no callback.
     */
    public void sendGift(Activity activity, String uid, int giftId, int number) {
        model.sendGift(activity, uid, giftId, number
                , new ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view != null) {
                            view.onGiftSent(json, giftId);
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
    public void getGiftList() {
        model.fetchGiftList(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onGiftListLoaded(json);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Failures are ignored; the view only gets onMessageHistory when messages arrive.
     */
    public void queryHistory(IMMessage message, QueryDirectionEnum queryDirectionEnum, int
            limit, boolean asc) {
        model.queryHistoryMessages(message, queryDirectionEnum,  limit, asc, new MessageListCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(List<IMMessage> messages) {
                if (view != null) {
                    view.onMessageHistory(messages);
                }
            }
        });
    }

    /**
     * The subscription is registered with addDisposable so BasePresenter can dispose of it, unlike
     * the other calls in this class, which go through plain callbacks.
     */
    public void getUserCard(String imAccId, boolean showGiftPrompt) {
        addDisposable(model.queryImCard(imAccId, new CallEventListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    // Both values are looked up in the result map by key and may be null if the
                    // key is missing; showGiftPrompt is passed through to the view unchanged.
                    String cardUrl = map.get(ApiConfig.UserEndpoints.INSTANCE.getImCardUrl());
                    String imageList = map.get(ApiPaths.userPostImageList);
                    view.onUserCardLoaded(cardUrl, imageList, showGiftPrompt);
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
    public void getWallet() {
        model.fetchWallet(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onWalletLoaded(json);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

}
