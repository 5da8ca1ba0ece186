/*
 * onHomeDataLoaded passes the raw result with a success flag, and showDailySign takes no data.
 */
package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The main screen: home data results and the daily sign-in prompt.
 */
public interface MainView extends MvpView {
    void onHomeDataLoaded(boolean success, String result);

    void showDailySign();
}
