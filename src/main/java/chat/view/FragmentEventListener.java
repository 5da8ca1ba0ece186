package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The dynamic feed: the list, like and unlike results for a row, and a row's translation.
 */
public interface FragmentEventListener extends MvpView {

    void onLikeResult(boolean b, int position, String error);

    void onUnlikeResult(boolean b, int position, String error);

    void onTranslateResult(boolean b, String userStrInfo, int position);

    void onDynamicListResult(Boolean b, String infos);
}
