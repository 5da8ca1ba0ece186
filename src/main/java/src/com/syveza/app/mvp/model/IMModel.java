/*
 * Chat-screen model with three delivery paths. Most server calls go through send(), which attaches
 * relay callbacks and sends by POST or GET. queryImCard runs two ApiService GETs together with
 * RxJava and returns the subscription for cancelling, and history comes from NIM's MsgService with
 * its own callback. Gifts go through UserApi, which receives a form string built by hand.
 */
package com.syveza.app.mvp.model;

import android.app.Activity;

import com.base.common.mvp.BaseModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.config.ApiConfig;
import app.http.ApiProvider;
import app.http.ApiRequest;
import app.http.ApiService;
import app.http.RequestBuilder;
import app.syveza.core.SchedulerUtil;
import callback.ErrorCallback;
import callback.MessageListCallback;
import callback.SuccessCallback;
import chat.view.IMContract;
import io.reactivex.Observable;
import listener.CallEventListener;
import listener.ResultCallback;
import reactive.ResultStream;

/**
 * 聊天页模型：礼物列表、钱包、亲密度、翻译、送礼、用户卡片（NIM 之外走 {@link ApiPaths}），历史消息走 NIM。
 */
public class IMModel extends BaseModel implements IMContract {

    /** The gift list, as the server's JSON. */
    @Override
    public void fetchGiftList(ResultCallback resultCallback) {
        // false makes send() use GET.
        send(ApiRequest.builder().url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.giftList), resultCallback, false);
    }

    /** Sends gift giftId, number times, to the user toUserId; the wallet check is UserApi's. */
    @Override
    public void sendGift(Activity activity, String toUserId, int giftId, int number, ResultCallback resultCallback) {
        // giftId 3, number 2 and toUserId 88 give "giftId=3&number=2&toUserId=88"; the values are
        // joined without encoding.
        UserApi.sendGift(activity, "giftId=" + giftId + "&number=" + number + "&toUserId=" + toUserId, resultCallback);
    }

    /** The own wallet, as the server's JSON. */
    @Override
    public void fetchWallet(ResultCallback resultCallback) {
        send(ApiRequest.builder().url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.wallet), resultCallback, false);
    }

    /** The intimacy with the user toUserId. */
    @Override
    public void fetchIntimacy(String toUserId, ResultCallback resultCallback) {
        // String.format puts toUserId at the intimacy path's placeholder.
        send(ApiRequest.builder().url(ApiConfig.INSTANCE.getApiBaseUrl()
                + String.format(ApiPaths.userIntimacyUser, toUserId)), resultCallback, false);
    }

    /** Translates a text into the app's language. */
    @Override
    public void translate(String text, ResultCallback resultCallback) {
        // true makes send() use POST, so the text is a request parameter rather than part of the
        // URL.
        send(ApiRequest.builder().url(ApiConfig.INSTANCE.getApiBaseUrl() + ApiPaths.dataTranslate)
                .addParam("text", text), resultCallback, true);
    }

    /**
     * The user card and the user's latest post images, both at once. The listener gets them keyed
     * by their paths (the card's URL and {@link ApiPaths#userPostImageList}), or one error.
     */
    @Override
    public ResultStream<Map<String, String>> queryImCard(String userId, CallEventListener backCallback) {
        ApiService service = ApiProvider.getApiService();
        WeakHashMap<String, Object> params = ApiProvider.getParams();
        // The map from ApiProvider is cleared first so that no entry left from earlier use goes
        // out with this request; only userId is then sent.
        params.clear();
        params.put("userId", userId);
        // cardUrl is kept in a local so that the same string serves as the request URL and as the
        // map key.
        String cardUrl = ApiConfig.UserEndpoints.INSTANCE.getImCardUrl();
        // zip waits for both GETs and emits once; if either fails, the listener gets a single
        // onError(-1, message). SchedulerUtil's transformer sets the threads, and the
        // subscription's Disposable goes into the ResultStream so the caller can cancel both
        // requests.
        return new ResultStream<>(Observable.zip(
                service.get(cardUrl, params),
                service.get(ApiConfig.INSTANCE.getApiBaseUrl() + String.format(ApiPaths.userPostImageList, userId), new HashMap<>()),
                (card, images) -> {
                    Map<String, String> map = new HashMap<>();
                    // Keys: the card sits under its full URL and the images under the unformatted
                    // userPostImageList pattern rather than the filled-in path, so readers must
                    // look them up the same way.
                    map.put(cardUrl, card);
                    map.put(ApiPaths.userPostImageList, images);
                    return map;
                }).compose(SchedulerUtil.getSchedulerTransformer())
                .subscribe(backCallback::onSuccess, e -> backCallback.onError(-1, e.getMessage())));
    }

    /** A page of NIM history next to the anchor message. */
    @Override
    public void queryHistoryMessages(IMMessage message, QueryDirectionEnum direction, int limit, boolean asc, MessageListCallback resultCallback) {
        // limit and asc pass straight to queryMessageListEx, and direction sets which side of the
        // anchor message the page is taken from.
        NIMClient.getService(MsgService.class).queryMessageListEx(message, direction, limit, asc)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        resultCallback.onSuccess(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure codes and exceptions both end in the same argument-less onError,
                        // so the caller cannot tell them apart.
                        resultCallback.onError();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        resultCallback.onError();
                    }
                });
    }

    /**
     * Attaches relay callbacks, then builds once and sends by POST when post is true, else by GET.
     */
    private void send(RequestBuilder builder, ResultCallback callback, boolean post) {
        builder.onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
        if (post) {
            builder.build().post();
        } else {
            builder.build().get();
        }
    }
}
