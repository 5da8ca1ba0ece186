package chat.view;

import android.app.Activity;

import com.base.common.mvp.MvpModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.Map;

import listener.CallEventListener;
import callback.MessageListCallback;
import listener.ResultCallback;
import reactive.ResultStream;

/**
 * The chat screen's server side: gift list, wallet, intimacy, translation, sending a gift, the user
 * card and the history. Most report through a ResultCallback, but queryImCard returns a ResultStream
 * and queryHistoryMessages uses a MessageListCallback.
 */
public interface IMContract extends MvpModel {

    void fetchGiftList(ResultCallback resultCallback);

    void sendGift(Activity activity, String toUserId, int giftId, int number, ResultCallback resultCallback);

    void fetchWallet(ResultCallback resultCallback);

    void fetchIntimacy(String toUserId, ResultCallback resultCallback);

    void translate(String text, ResultCallback resultCallback);

    ResultStream<Map<String, String>> queryImCard(String account, CallEventListener backCallback);

    void queryHistoryMessages(IMMessage message, QueryDirectionEnum direction, int limit, boolean asc, MessageListCallback resultCallback);

}
