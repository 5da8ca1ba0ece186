/*
 * Receives each step of a report as a raw response string, and leaves the parsing to the screen.
 */
package chat.view;

import com.base.common.mvp.MvpView;

/**
 * The report screen: upload tokens for the attached photos, each photo's upload result (empty when it failed) and
 * the report's result.
 */
public interface AnonReportView extends MvpView {
    void onUploadToken(String response);

    void onImageUploaded(String response);

    void onReportSuccess(String response);
}
