/*
 * One callback that reports a notification setting's change status and its check type.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface NotifyView extends MvpView {

    void onNotifyChanged(boolean status, String checkType);
}
