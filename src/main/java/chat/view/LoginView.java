package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for search results, empty results and history.
 */
public interface LoginView extends MvpView {

    void onSearchEmpty(boolean status);

    void onSearchFinished(boolean result, String keyword);

    void onSearchResult(boolean status, String sessionId, String account, String fileName);

    void onSearchHistory(boolean status, String keyword);
}
