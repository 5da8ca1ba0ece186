package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The call-ended screen; it takes nothing from its presenter beyond MvpView.
 */
public interface CallEndView extends MvpView {
}
