package chat.view;

import android.app.Activity;

import com.base.common.mvp.MvpModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.Map;

import listener.CallEventListener;
import callback.MessageListCallback;
import callback.ResultCallback;
import reactive.ResultStream;

/**
 * History and message queries. Most report through a ResultCallback, but queryMessageExtras
 * returns a ResultStream and queryMessages uses a MessageListCallback.
 */
public interface IMContract extends MvpModel {

    void clearHistory(ResultCallback resultCallback);

    void openHistoryPage(Activity activity, String sessionId, int requestCode, int type, ResultCallback resultCallback);

    void syncHistory(ResultCallback resultCallback);

    void queryHistoryByType(String type, ResultCallback resultCallback);

    void queryHistoryByKeyword(String keyword, ResultCallback resultCallback);

    ResultStream<Map<String, String>> queryMessageExtras(String account, CallEventListener backCallback);

    void queryMessages(IMMessage message, QueryDirectionEnum direction, int messageId, boolean remote, MessageListCallback resultCallback);

}
