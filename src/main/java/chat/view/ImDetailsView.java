package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Reports whether a blacklist change succeeded for a session.
 */
public interface ImDetailsView extends MvpView {

    void onBlacklistChanged(boolean success, String sessionId);
}
