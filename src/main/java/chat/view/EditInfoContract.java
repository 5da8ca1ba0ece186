package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;
import app.http.RequestBuilder;

/**
 * Profile editing: uploads, album, profile fields and settings. Every method returns nothing and delivers its outcome through the
 * ResultCallback.
 */
public interface EditInfoContract extends MvpModel {

    void saveEditedField(String path, String key, String token, ResultCallback resultCallback);

    void fetchTagList(String params, ResultCallback resultCallback);

    void loadSwitchState(ResultCallback resultCallback);

    void uploadImage(String path, String key, String token, ResultCallback resultCallback);

    void loadUserDetail(int id, ResultCallback resultCallback);

    void saveSettings(RequestBuilder request, ResultCallback resultCallback);

    void loadNotifySettings(ResultCallback resultCallback);

    void loadDetailPage(ResultCallback resultCallback);

    void fetchAccountStatus(ResultCallback resultCallback);

    void submitEditedField(String params, ResultCallback resultCallback);

    void fetchProfile(String params, ResultCallback resultCallback);

}
