package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for mute results, errors and state.
 */
public interface FragmentEventListener extends MvpView {

    void showMuteResult(boolean status, int tag, String err);

    void showMuteError(boolean refresh, int position, String reason);

    void showMuteState(boolean needExecute, String gender, int agreed);

    void onMuteChanged(Boolean avatarFile, String imageDegress);
}
