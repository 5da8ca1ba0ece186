/*
 * Team creation calls: loading templates and opening the create page report through a
 * ResultCallback.
 */
package chat.view;

import android.app.Activity;

import com.base.common.mvp.MvpModel;

import listener.CallEventListener;
import callback.ResultCallback;

public interface TeamCreateView extends MvpModel {

    void loadTeamTemplates(ResultCallback resultCallback);

    /**
     * Unlike the other calls, this one reports to a CallEventListener and hands back an RxJava
     * Disposable the caller can keep and dispose later.
     */
    io.reactivex.disposables.Disposable createTeam(CallEventListener backCallback);

    void openTeamCreatePage(Activity context, int followType, int followstatus, long time, int displayWidth, ResultCallback resultCallback);

}
