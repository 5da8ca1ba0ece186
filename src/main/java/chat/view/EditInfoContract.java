/*
 * Declares the model side of profile editing. File uploads take a local path plus a key and token.
 * Avatar and album upload info is fetched from a parameter string. Saving the profile takes a
 * prepared RequestBuilder rather than loose fields.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;
import app.http.RequestBuilder;

/**
 * Profile editing: uploads, album, profile fields and settings. Every method returns nothing and delivers its outcome through the
 * ResultCallback.
 */
public interface EditInfoContract extends MvpModel {

    /**
     * Takes the same path, key and token arguments as uploadImage, but for the album.
     */
    void uploadAlbumImage(String path, String key, String token, ResultCallback resultCallback);

    void addAlbumImage(String params, ResultCallback resultCallback);

    void loadVerificationStatus(ResultCallback resultCallback);

    void uploadImage(String path, String key, String token, ResultCallback resultCallback);

    void deleteImage(int id, ResultCallback resultCallback);

    void saveProfile(RequestBuilder request, ResultCallback resultCallback);

    void loadReviewStatus(ResultCallback resultCallback);

    void loadAlbum(ResultCallback resultCallback);

    void loadUserInfo(ResultCallback resultCallback);

    void fetchAvatarUploadInfo(String params, ResultCallback resultCallback);

    void fetchAlbumUploadInfo(String params, ResultCallback resultCallback);

}
