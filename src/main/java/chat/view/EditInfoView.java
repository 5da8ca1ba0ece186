package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The profile editing screen: upload tokens and upload results for the avatar and album, saved images, the
 * profile save, the user info, the album, the review status and the loading dialog.
 */
public interface EditInfoView extends MvpView {

    void onProfileSaved(boolean result, boolean isAlbum);

    void onAvatarUploadInfo(boolean uploadResult, String response, String avatarPath, int scene, String raw);

    void onResponse(boolean success, String response);

    void onFileUploaded(boolean uploadStatus, int id, int scene, String raw);

    void onImageUploaded(String imagePath, int id);

    void onAlbumImageSaved(String response);

    void onAlbumUploadInfo(String response);

    void onImageDeleted(String response);

    void onUserInfoLoaded(String response);

    void onAlbumLoaded(boolean success, String response);

    void onReviewStatusLoaded(boolean success, String result);

    void showLoading(String text);
}
