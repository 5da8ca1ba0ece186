/*
 * onTokenStatus takes a boxed Boolean, so it can receive null as well as true and false.
 */
package chat.view;

import com.base.common.mvp.MvpView;

/**
 * File uploads: the upload tokens (or a failed token request) and each file's result, its key or empty on failure.
 */
public interface UploadView extends MvpView {
    void onUploadTokenLoaded(String resultData);

    void onFileUploadResult(String key);

    void onTokenStatus(Boolean success);
}
