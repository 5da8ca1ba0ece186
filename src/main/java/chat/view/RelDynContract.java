package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Post operations (file upload, upload token, post submit); each result arrives through the callback, and nothing is returned.
 */
public interface RelDynContract extends MvpModel {

    void submitPost(String body, ResultCallback resultCallback);

    void requestUploadToken(String params, ResultCallback resultCallback);

    void uploadFile(String path, String key, String token, ResultCallback resultCallback);
}
