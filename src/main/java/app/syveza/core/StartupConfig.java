/*
 * Holds fixed preference keys and an action name as instance fields, reached through a lazily
 * created shared instance. It also builds a per-user key from the current user's id.
 */
package app.syveza.core;

import com.syveza.app.mvp.application.MyApplication;

import utils.StringUtils;

public class StartupConfig {
    public final String wxAppId = "YOUR_WX_APP_ID";

    public final String wxPaySuccessAction = "wx_pay_success";
    public final String giftListKey = "gift_list";

    public final String agreementAcceptedKey = "is_agree_agreement";
    public final String updateDyTodayKey = "is_show_update_dy_today";
    public final String signInKey = "sign_in";

    public static StartupConfig instance;
    public StartupConfig() {}

    public static StartupConfig getInstance() {
        if (instance == null) {
            instance = new StartupConfig();
        }
        return instance;
    }

    public String getImMessageKey() {
        // The user's id is appended to the prefix, so id 42 gives "notification_im_message42" and
        // each user gets a separate key.
        return StringUtils.format("notification_im_message%s",MyApplication.getCurrentUser().getId());
    }
}
