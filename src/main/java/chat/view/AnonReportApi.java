/*
 * The calls run in order: the tokens first, then one upload per photo with its own key and token,
 * then sendReport with the collected file ids.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Reporting a user: upload tokens for the photos, uploading one photo, and sending the report with the uploaded
 * files' ids. Results arrive through the callback.
 */
public interface AnonReportApi extends MvpModel {
    void loadUploadTokens(String query, ResultCallback callback);

    void uploadImage(String path, String key, String token, ResultCallback callback);

    void sendReport(long toUserId, String content, String fileIds, ResultCallback callback);
}
