package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for notifications being disabled or enabled.
 */
public interface AccountSafeView extends MvpView {

    void onNotifyDisabled(boolean status, String mightHelpful);

    void onNotifyEnabled(boolean status, String weatherId);
}
