package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * Team operations; each result arrives through the callback, and nothing is returned.
 */
public interface RelDynContract extends MvpModel {

    void queryTeamInfo(String teamId, ResultCallback resultCallback);

    void removeTeamMember(String account, ResultCallback resultCallback);

    void sendTeamMessage(String sessionId, String content, String type, ResultCallback resultCallback);
}
