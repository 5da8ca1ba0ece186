/*
 * Callbacks a chat settings screen receives when muting, the background or other chat settings
 * change, plus an error with its code and message.
 */
package chat.view;

import com.base.common.mvp.MvpView;

public interface ChatSettingsView extends MvpView {

    void onChatMuteChanged(boolean needRefresh, String token);

    void onChatBackgroundChanged(boolean status, String type);

    void onChatSettingChanged(String imageUrl, boolean oldEnable);

    void onChatSettingError(int code, String error);
}
