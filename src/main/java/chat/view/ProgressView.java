/*
 * Reports a result with a status and a summaries string, and hides the progress display.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface ProgressView extends MvpView {

    void onProgressResult(boolean status, String summaries);

    void hideProgress();
}
