package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for member errors, mute, role and state changes.
 */
public interface InteractiveMessageView extends MvpView {

    void showMemberError(String err);

    void onMemberMuted(Boolean aBoolean, String account);

    void onMemberRoleChanged(boolean team, String account, int type);

    void onMemberStateChanged(Boolean aBoolean, int type, String account);
}
