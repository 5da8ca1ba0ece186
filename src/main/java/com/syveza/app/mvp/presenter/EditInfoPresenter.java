package com.syveza.app.mvp.presenter;

import app.duoyo.bolo.R;

import app.http.RequestBuilder;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.bean.BaseBean;
import com.syveza.app.mvp.model.EditInfoModel;
import com.syveza.app.mvp.view.dialog.ConfirmDialog;

import chat.view.EditInfoContract;
import chat.view.EditInfoView;

import listener.ResultCallback;

import util.JsonUtil;
import util.ResourceUtil;

/**
 * Presenter for the profile-edit screen. Each method hands a request to EditInfoModel and routes
 * the result to EditInfoView, checking the view for null inside every callback because the reply
 * can arrive after the view is gone.
 */
public class EditInfoPresenter extends BasePresenter<EditInfoContract, EditInfoView> {


    public EditInfoPresenter(EditInfoView view) {
        super(new EditInfoModel(), view);
    }

    /**
     * The position, cellLeft and token arguments are never sent to the model; they are only echoed
     * back through showUploadResult so the view can tell which upload finished.
     */
    public void uploadImage(String path, int position, int cellLeft, String cellTop, String columnName, String token) {
        model.uploadImage(path, cellTop, columnName, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    // No hideLoading here, unlike the error path, so the view has to clear its own
                    // loading state on a successful upload.
                    view.onFileUploaded(true, position, cellLeft, token);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.onFileUploaded(false, position, cellLeft, token);
                }
            }
        });
    }

    /**
     * The result flag is not sent with the request; it is passed back unchanged to setSwitchState
     * on both success and failure.
     */
    public void saveSettings(RequestBuilder gb, boolean result) {
        // Hides any loading indicator that is already showing before opening one with the saving
        // text, so only one is shown at a time.
        view.hideLoading();
        view.showLoading(ResourceUtil.getString(view.getContext(), R.string.ww));
        model.saveSettings(gb, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.onSaveSettingsResult(true, result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onSaveSettingsResult(false, result);
                    // Code -1 skips the dialog; for any other code msg is parsed as JSON into
                    // BaseBean and its message is shown in a ConfirmDialog.
                    if (code != -1) {
                        BaseBean baseBean = JsonUtil.fromJson(msg, BaseBean.class);
                        new ConfirmDialog(view.getContext(), -1, baseBean.getMsg()).show();
                    }
                }
            }
        });
    }

    /**
     * Failures are ignored, so the view gets no callback when the tag list fails to load.
     */
    public void fetchTagList(String option) {
        model.fetchTagList(option, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onAlbumImageSaved(json);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Shows the loading indicator but does not hide it on success; showSaveResult is expected to
     * do that. requestKey, requestCode and originalValue are only passed back to the view.
     */
    public void submitInfo(String key, String requestKey, int requestCode, String originalValue) {
        view.showLoading(ResourceUtil.getString(view.getContext(), R.string.x0));
        model.submitEditedField(key, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onAvatarUploadInfo(true, json, requestKey, requestCode, originalValue);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * On failure the view still receives onFieldSaved, with screenType replaced by -1, so -1 is
     * how the view knows the save failed.
     */
    public void saveEditedField(String field, int screenType, String key, String requestKey) {
        model.saveEditedField(field, key, requestKey, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onImageUploaded(field, screenType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onImageUploaded(field, -1);
                }
            }
        });
    }

    /**
     * Failures are ignored and the view is not notified.
     */
    public void fetchProfile(String userId) {
        model.fetchProfile(userId, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onAlbumUploadInfo(json);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The boolean marks success; on failure the error message is passed in the same slot where the
     * JSON would go.
     */
    public void loadSwitchState() {
        model.loadSwitchState(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onResponse(true, json);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onResponse(false, msg);
                }
            }
        });
    }

    /**
     * Uses the same convention as loadSwitchState: true with JSON, or false with the error
     * message.
     */
    public void loadNotifySettings() {
        model.loadNotifySettings(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onReviewStatusLoaded(true, json);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onReviewStatusLoaded(false, msg);
                }
            }
        });
    }

    /**
     * Uses the same success flag convention as the two loaders above.
     */
    public void loadDetailPage() {
        model.loadDetailPage(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onAlbumLoaded(true, json);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onAlbumLoaded(false, msg);
                }
            }
        });
    }

    /**
     * Failures are ignored and the view is not notified.
     */
    public void fetchAccountStatus() {
        model.fetchAccountStatus(new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onUserInfoLoaded(json);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Failures are ignored and the view is not notified.
     */
    public void deleteImage(int userId) {
        model.loadUserDetail(userId, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onImageDeleted(json);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
