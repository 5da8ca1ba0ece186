/*
 * Nickname view callbacks for an error message, a saved flag and a success message.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface NicknameView extends MvpView {

    void showNicknameError(String err);

    void onNicknameSaved(Boolean aBoolean);

    void showNicknameSuccess(String message);
}
