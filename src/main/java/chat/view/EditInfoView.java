package chat.view;

import com.base.common.mvp.MvpView;

/**
 * View callbacks for session state changes, counts and messages. Info, title, empty and error each
 * have a separate method.
 */
public interface EditInfoView extends MvpView {

    void onSessionRead(Boolean aBoolean, boolean isResultEffective);

    void onSessionUpdated(boolean clearText, String sessionType, String sessionName, int visibility, String token);

    void onTeamMuted(boolean update, String account);

    void onSessionChanged(boolean status, int mute, int backgroundId, String backgroundImage);

    void onSessionCount(String sessionType, int count);

    void showSessionInfo(String info);

    void showSessionTitle(String info);

    void showSessionEmpty(String info);

    void showSessionError(String err);

    void onSessionPinned(boolean status, String message);

    void onSessionHidden(boolean status, String message);
}
