package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for the account's login methods being loaded and for binding a Google account.
 */
public interface AccountSafeView extends MvpView {

    void onAccountSafeLoaded(boolean success, String response);

    void onBindGoogleResult(boolean success, String response);
}
