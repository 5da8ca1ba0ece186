package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

/**
 * Avatar queries and saves; every result is reported through the callback.
 */
public interface InteractiveMessageContract extends MvpModel {

    void queryAvatarByUrl(String account, ResultCallback resultCallback);

    void queryAvatarByType(int pos, ResultCallback resultCallback);

    void clearAvatarCache(ResultCallback resultCallback);

    void saveAvatar(int status, String avatarByUrl, ResultCallback resultCallback);

}
