package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;
import app.http.RequestBuilder;

/**
 * Profile operations. Every method returns nothing and delivers its outcome through the
 * ResultCallback.
 */
public interface EditInfoContract extends MvpModel {

    void updateProfile(String sessionType, String oldPass, String newPass, ResultCallback resultCallback);

    void queryProfileById(String token, ResultCallback resultCallback);

    void refreshProfile(ResultCallback resultCallback);

    void updateAlias(String oldAlias, String alias, String avatar, ResultCallback resultCallback);

    void loadProfileByType(int type, ResultCallback resultCallback);

    void updateAvatar(RequestBuilder avatar, ResultCallback resultCallback);

    void loadDefaultProfile(ResultCallback resultCallback);

    void clearCache(ResultCallback resultCallback);

    void loadMyProfile(ResultCallback resultCallback);

    void queryProfileByName(String searchText, ResultCallback resultCallback);

    void queryProfileByAccount(String value, ResultCallback resultCallback);

}
