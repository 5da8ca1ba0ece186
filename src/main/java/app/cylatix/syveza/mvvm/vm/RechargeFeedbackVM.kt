/*
 * ViewModel for a recharge feedback screen that requests file-token data, compresses a chosen
 * image before uploading it, and submits feedback text with file ids. Each operation shows the
 * loading dialog, runs its repository call through withIoContext, then hides the dialog. Results
 * reach the UI only through the three LiveData fields.
 */
package app.cylatix.syveza.mvvm.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.duoyo.bolo.R
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UploadImageBean
import com.example.common.base.mvvm.BaseVM
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class RechargeFeedbackVM : BaseVM() {
    private val mCommonRepository by lazy {CommonRepository.getInstance()}
    private val mUserRepository by lazy {UserRepository()}
    val uploadImageData = MutableLiveData<UploadImageBean.DataBean>()
    val uploadResult = MutableLiveData<BaseResponse>()
    val submitResult = MutableLiveData<BaseResponse>()

    /**
     * Posts to uploadImageData only when the call succeeds and its list is non-empty. Any other
     * case shows the server message as a toast instead, so observers never receive an empty list.
     */
    fun getFileToken(content: String) {
        showDialog()
        launch {
            val response = withIoContext { mCommonRepository.getFileToken(content) }
            dismissDialog()
            if (response.isSuccess) {
                val list = response.data?.list
                if (!list.isNullOrEmpty()) {
                    uploadImageData.value = response.data
                } else {
                    ToastUtils.showShort(response.msg)
                }
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * Posts every response to uploadResult, even failed ones, so observers can react to failure. A
     * toast is also shown when it fails.
     */
    private fun uploadFile(url: String, file: File) {
        showDialog()
        launch {
            val response = withIoContext { mCommonRepository.uploadFile(url, file.absolutePath) }
            dismissDialog()
            uploadResult.value = response
            if (!response.isSuccess) {
                ToastUtils.showShort(R.string.vf)
            }
        }
    }

    fun compressAndUpload(url: String, filePath: String) {
        compressFile(url, filePath)
    }

    private fun compressFile(url: String, filePath: String) {
        showDialog()
        launch {
            withIoContext {
                // Paths starting with the separator are wrapped as file URIs. Other strings are
                // parsed as URIs unchanged.
                var thisUri = Uri.parse(filePath)
                if (filePath.startsWith(File.separator)) {
                    thisUri = Uri.fromFile(File(filePath))
                }
                Luban.with(BaseApplication.getInstance())
                    .load(thisUri)
                    // Only compress images larger than 2000x2000 or bigger than 2 MB
                    .filter {
                        // A 3000x1500 image of 1 MB is not compressed, because both sides must
                        // exceed 2000. A 3 MB image passes on size alone, and a missing file
                        // returns false.
                        val f = File(it)
                        if (f.exists()) {
                            ImageUtils.getBitmap(f).run {
                                width > 2000 && height > 2000 || f.length() > 2 * 1024 * 1024
                            }
                        } else {
                            false
                        }
                    }
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(index: Int, file: File) {
                            uploadFile(url, file)
                            dismissDialog()
                        }

                        // On compression failure the dialog closes without uploading, and nothing
                        // is posted to uploadResult.
                        override fun onError(index: Int, e: Throwable) {
                            dismissDialog()
                        }

                    })
                    .launch()
            }
        }
    }

    fun submit(fileIds: String, content: String) {
        showDialog()
        launch {
            val result = withIoContext { mUserRepository.rechargeFeedback(fileIds, content) }
            // The result is posted whether it succeeded or not, with no toast, so failure handling
            // is left to the observer.
            submitResult.value = result
            dismissDialog()
        }
    }
}
