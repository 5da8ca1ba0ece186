/*
 * Connects the profile-editing view to EditInfoModel: each public method starts one asynchronous
 * model request and turns its ResultCallback into a call on the view. Profile saving, avatar and
 * album image uploads, album and user loading, verification and review status, and image deletion
 * each have their own view callback. Several methods pass caller-supplied values such as fileId,
 * scene or isAlbum straight through to that callback so the view can match a reply to its request.
 * Every callback checks view for null before using it.
 */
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

public class EditInfoPresenter extends BasePresenter<EditInfoContract, EditInfoView> {


    /**
     * Creates its own EditInfoModel, so every request from this presenter goes through that one
     * model instance.
     */
    public EditInfoPresenter(EditInfoView view) {
        super(new EditInfoModel(), view);
    }

    /**
     * The fileId, scene and raw arguments are never sent to the model; they are only echoed
     * back through onFileUploaded so the view can tell which upload finished.
     */
    public void uploadImage(String path, int fileId, int scene, String key, String token, String raw) {
        // Success leaves any loading indicator showing and only reports true; the error path hides
        // the indicator first and then reports false.
        model.uploadImage(path, key, token, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onFileUploaded(true, fileId, scene, raw);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.onFileUploaded(false, fileId, scene, raw);
                }
            }
        });
    }

    /**
     * The isAlbum flag is not sent with the request; it is passed back unchanged to onProfileSaved
     * on both success and failure.
     */
    public void saveProfile(RequestBuilder gb, boolean isAlbum) {
        // Any indicator already showing is hidden before the saving indicator is shown; view is
        // used here without a null check, so it must be attached when this method is called.
        view.hideLoading();
        view.showLoading(ResourceUtil.getString(view.getContext(), R.string.ww));
        model.saveProfile(gb, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.hideLoading();
                }
                if (view != null) {
                    view.onProfileSaved(true, isAlbum);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onProfileSaved(false, isAlbum);
                    // Code -1 skips the dialog, so only errors with another code are treated as
                    // carrying a JSON body in msg; that body is parsed as BaseBean and its message
                    // is shown in a ConfirmDialog.
                    if (code != -1) {
                        BaseBean baseBean = JsonUtil.fromJson(msg, BaseBean.class);
                        new ConfirmDialog(view.getContext(), -1, baseBean.getMsg()).show();
                    }
                }
            }
        });
    }

    /**
     * Failures are ignored, so the view gets no callback when adding the image fails.
     */
    public void addAlbumImage(String params) {
        // On success the raw response JSON is handed to the view, which must parse it itself.
        model.addAlbumImage(params, new ResultCallback() {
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
     * do that. avatarPath, scene and raw are only passed back to the view.
     */
    public void fetchAvatarUploadInfo(String params, String avatarPath, int scene, String raw) {
        // view is read here without a null check, so it must be attached when this method is
        // called.
        view.showLoading(ResourceUtil.getString(view.getContext(), R.string.x0));
        model.fetchAvatarUploadInfo(params, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onAvatarUploadInfo(true, json, avatarPath, scene, raw);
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
     * On failure the view still receives onImageUploaded, with fileId replaced by -1, so -1 is
     * how the view knows the save failed.
     */
    public void uploadAlbumImage(String path, int fileId, String key, String token) {
        model.uploadAlbumImage(path, key, token, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onImageUploaded(path, fileId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.onImageUploaded(path, -1);
                }
            }
        });
    }

    /**
     * The response JSON goes to onAlbumUploadInfo unparsed; failures are dropped, so the view gets
     * no callback and must not wait on one.
     */
    public void fetchAlbumUploadInfo(String params) {
        model.fetchAlbumUploadInfo(params, new ResultCallback() {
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
     * Both outcomes go to the single onResponse callback, true with the response JSON or false
     * with the error message, so the view must branch on the flag before parsing the string.
     */
    public void loadVerificationStatus() {
        model.loadVerificationStatus(new ResultCallback() {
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
     * Uses the same convention as loadVerificationStatus: true with JSON, or false with the error
     * message.
     */
    public void loadReviewStatus() {
        model.loadReviewStatus(new ResultCallback() {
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
     * Follows the same success-flag convention: on failure the string passed is the error message,
     * not album JSON.
     */
    public void loadAlbum() {
        model.loadAlbum(new ResultCallback() {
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
     * Failures are ignored, so onUserInfoLoaded only ever runs with a successful response.
     */
    public void loadUserInfo() {
        model.loadUserInfo(new ResultCallback() {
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
     * The view receives only the server's JSON, not imageId, and failures produce no callback.
     */
    public void deleteImage(int imageId) {
        model.deleteImage(imageId, new ResultCallback() {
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
