/*
 * A view that declares no callbacks beyond those it inherits from MvpView.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface EmptyView extends MvpView {
}
