package chat.view;

import com.base.common.mvp.MvpView;

/**
 * Delivers a notice update with its status, summary, type and content.
 */
public interface LoginForPhoneView extends MvpView {

    void onNoticeUpdated(boolean status, String summaries, String type, String content);
}
