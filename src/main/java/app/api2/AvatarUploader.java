/*
 * Downloads an image to the app's external pictures folder, then uploads it as the user's avatar
 * through a chain of asynchronous stages. downloadImage copies the response body to a timestamped
 * file on a worker thread and hands the path back through a CallbackExecutor to pushLocalFile,
 * which collects file metadata. submitFiles posts that metadata to get an upload key and token,
 * uploadToQiniu sends the file with them, and fetchAvatar posts the returned file id and refreshes
 * the current user. Every stage shares one retryCount that is never reset between stages, so three
 * failures in total, across any stages, end the chain and clear the singleton.
 */
package app.api2;

import android.media.MediaScannerConnection;
import android.os.Environment;

import callback.ResultCallback;
import util.JsonUtil;
import utils.StringUtils;
import app.executor.CallbackExecutor;
import app.http.ApiProvider;
import app.http.ApiRequest;
import app.http.ApiService;
import app.syveza.core.FileNameUtil;
import app.syveza.core.MediaInfo;
import app.syveza.core.Md5Util;
import app.syveza.core.UrlEncodeUtil;
import util.FileUtils;

import com.base.common.base.BaseApplication;
import com.syveza.app.mvp.bean.QiNiuTokenPushBean;
import com.syveza.app.mvp.bean.UploadImageBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AvatarUploader {
    public static AvatarUploader instance;
    public int retryCount = 0;
    public final int maxRetryCount;

    public AvatarUploader() {
        maxRetryCount = 3;
    }

    /**
     * Lazily creates the shared instance. Because completion and giving up both set instance to
     * null, the next call after either starts a fresh uploader whose retryCount is 0.
     */
    public static AvatarUploader getInstance() {
        if (instance == null) {
            instance = new AvatarUploader();
        }
        return instance;
    }

    public void pushLocalFile(String path) {
        final int MAX_RETRY_COUNT = 3;
        // The same guard opens every stage. For example, one failed download (count 1) followed by
        // two failed submits (count 3) makes the next submitFiles call return here without sending
        // anything. Only the current singleton is cleared, so a stale uploader never wipes a newer
        // one.
        if (retryCount >= MAX_RETRY_COUNT) {
            if (instance == this) {
                instance = null;
            }
            return;
        }
        List<QiNiuTokenPushBean> pushBeans = new ArrayList<>();
        QiNiuTokenPushBean qiNiuTokenPushBean = new QiNiuTokenPushBean();
        qiNiuTokenPushBean.setSize(FileUtils.getFileSize(path, 1));
        qiNiuTokenPushBean.setName(FileNameUtil.getFileName(path));
        qiNiuTokenPushBean.setMd5(Md5Util.md5OfPathOrUri(path));
        // getImageSize's array is read as width at index 0 and height at index 1.
        int[] imageSize = MediaInfo.getImageSize(path);
        qiNiuTokenPushBean.setWidth(imageSize[0]);
        qiNiuTokenPushBean.setHeight(imageSize[1]);
        pushBeans.add(qiNiuTokenPushBean);
        // The metadata is sent as a one-element list, and the local path is carried along so the
        // later upload stage can read the file.
        submitFiles(pushBeans, path);
    }

    public final void fetchAvatar(int avatarFileId) {
        final int MAX_RETRY_COUNT = 3;
        if (retryCount >= MAX_RETRY_COUNT) {
            if (instance == this) {
                instance = null;
            }
            return;
        }
        // The form body is the single field avatarFileId, for example avatarFileId=42. A failure
        // counts toward the shared limit and resends the same id.
        UserApi.postWithRequest(ApiRequest.builder().createBody("avatarFileId=" + avatarFileId), new ResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                retryCount++;
                fetchAvatar(avatarFileId);
            }

            @Override
            public void onSuccess(String result) {
                // Once the avatar is set, the user is reloaded and the singleton is released,
                // which ends the chain.
                UserApi.fetchCurrentUser(null);
                instance = null;
            }
        });
    }

    public final void uploadToQiniu(final UploadImageBean.DataBean.ListBean listBean, final String path) {
        final int MAX_RETRY_COUNT = 3;
        if (retryCount >= MAX_RETRY_COUNT) {
            if (instance == this) {
                instance = null;
            }
            return;
        }
        // Uses the key and token that submitFiles received for this file. On success it moves on
        // to fetchAvatar with the same entry's id.
        UserApi.uploadFile(path, listBean.getKey(), listBean.getToken(), new ResultCallback() {
            @Override
            public void onFailure(int code, String message) {
                retryCount++;
                uploadToQiniu(listBean, path);
            }

            @Override
            public void onSuccess(String result) {
                fetchAvatar(listBean.getId());
            }
        });
    }

    public final void submitFiles(final List<QiNiuTokenPushBean> list, final String path) {
        final int MAX_RETRY_COUNT = 3;
        if (retryCount >= MAX_RETRY_COUNT) {
            if (instance == this) {
                instance = null;
            }
            return;
        }
        // The metadata list is converted to JSON and URL-encoded into the files form field, tagged
        // with scene=avatar.
        final String params = "scene=avatar&files=" + UrlEncodeUtil.encode(JsonUtil.toJson(list));
        UserApi.postData(params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                UploadImageBean uploadImageBean = JsonUtil.fromJson(result, UploadImageBean.class);
                // Only the first returned entry is used. A missing data object or an empty list is
                // counted as a failure and resubmits the same list.
                if (uploadImageBean.getData() != null && uploadImageBean.getData().getList() != null && uploadImageBean.getData().getList().size() > 0) {
                    uploadToQiniu(uploadImageBean.getData().getList().get(0), path);
                } else {
                    retryCount++;
                    submitFiles(list, path);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                retryCount++;
                submitFiles(list, path);
            }
        });
    }

    public void downloadImage(final String url) {
        final int MAX_RETRY_COUNT = 3;
        if (retryCount >= MAX_RETRY_COUNT) {
            if (instance == this) {
                instance = null;
            }
            return;
        }
        String absolutePath = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // A trailing slash is added because the file path is later built by plain concatenation of
        // dirPath and fileName.
        if (StringUtils.isNotEmpty(absolutePath) && !absolutePath.endsWith("/")) {
            absolutePath = absolutePath + "/";
        }
        final String dirPath = absolutePath;
        // The millisecond timestamp gives each download its own file name, for example
        // avatar_1700000000000.jpg.
        final String fileName = "avatar_" + System.currentTimeMillis() + ".jpg";
        final ApiService apiService = ApiProvider.getApiService();
        // Created on the calling thread; results are handed back through it
        final CallbackExecutor handler = new CallbackExecutor();
        // Each call starts a new single-thread executor, so the blocking execute() call runs off
        // the calling thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<ResponseBody> response = apiService.downloadFile(url).execute();
                    if (response.body() != null) {
                        InputStream byteStream = response.body().byteStream();
                        File file = new File(dirPath);
                        if (!file.exists()) {
                            // mkdir creates only the last folder of the path, so its parent must
                            // already exist.
                            file.mkdir();
                        }
                        File targetFile = new File(dirPath, fileName);
                        // If a file with this name already exists, it is deleted so the stream
                        // writes a new file.
                        if (targetFile.exists()) {
                            targetFile.delete();
                            targetFile = new File(dirPath, fileName);
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(byteStream);
                        // Copies the body in chunks of up to 1024 bytes until read returns -1.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read != -1) {
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                // The streams are flushed and closed only at end of stream. The
                                // finished path is then passed back through the handler to be
                                // scanned into the media store and uploaded.
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                bufferedInputStream.close();
                                byteStream.close();
                                handler.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        MediaScannerConnection.scanFile(BaseApplication.getContext(), new String[]{dirPath + fileName}, null, null);
                                        pushLocalFile(dirPath + fileName);
                                    }
                                });
                                return;
                            }
                        }
                    } else {
                        // A response without a body counts as a failure. The retry runs on the
                        // handler rather than on the worker thread.
                        handler.execute(new Runnable() {
                            @Override
                            public void run() {
                                retryCount++;
                                downloadImage(url);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception during the request or the copy, including a failed write,
                    // counts as a failure and restarts the download from the beginning.
                    handler.execute(new Runnable() {
                        @Override
                        public void run() {
                            retryCount++;
                            downloadImage(url);
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }
}
