/*
 * Media transfer calls: two uploads selected by a long type, one with extra paths and an int type,
 * and one download; results come through a ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface MediaUploadView extends MvpModel {

    void uploadMedia(long uploadType, String file, String sdCard, ResultCallback resultCallback);

    void uploadMediaWithMeta(long uploadType, int type, String path, String imageAbsolutePath, String lastImageFile, ResultCallback resultCallback);

    void downloadMedia(long downloadWeiBoType, String sdCard, ResultCallback resultCallback);

}
