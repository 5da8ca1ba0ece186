/*
 * Recent session calls: delete one by session id and type, query by time or by account, and mark
 * read by a long tag; each reports through a ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface RecentSessionView extends MvpModel {

    void deleteRecent(String sessionId, int type, ResultCallback resultCallback);

    void queryRecentByTime(long time, ResultCallback resultCallback);

    void markRecentRead(long tag, ResultCallback resultCallback);

    void queryRecentByAccount(String sessionId, ResultCallback resultCallback);

}
