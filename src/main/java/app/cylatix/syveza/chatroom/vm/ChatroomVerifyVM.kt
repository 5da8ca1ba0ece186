/*
 * Drives a chatroom verification screen by checking an invitation code, uploading an avatar image
 * and submitting the profile. Each action shows a dialog, runs its repository call inside
 * withIoContext, then publishes to a LiveData or shows a toast before dismissing the dialog.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.ChatroomVerifyRepository
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.StateViewModel

class ChatroomVerifyVM : StateViewModel() {

    private val chatroomVerifyRepository: ChatroomVerifyRepository by lazy {
        ChatroomVerifyRepository()
    }
    private val chatRoomRepository: ChatRoomRepository by lazy {
        ChatRoomRepository()
    }
    private val commonRepository: CommonRepository by lazy {
        CommonRepository.getInstance()
    }

    val verifiedInvitation: MutableLiveData<HashMap<String, Any>> = MutableLiveData()
    val submitResult = MutableLiveData<BaseResponse>()
    val avatarPath = MutableLiveData<String>()
    /**
     * Passed as the first argument of getUploadUrl on every avatar upload request.
     */
    private val avatarTag = "ChatroomVerificationAvatar"

    fun verifyInvitation(code: String) {
        showDialog()
        launch {
            val result = withIoContext {
                chatroomVerifyRepository.verifyInvitationCode(code)
            }
            if (result.isSuccess) {
                val map = HashMap<String, Any>().apply {
                    put("invitationCode", code)
                }
                // The map holds one entry, the code that passed the check, under the key
                // "invitationCode".
                verifiedInvitation.value = map
            } else {
                ToastUtils.showShort(result.msg)
            }
            // Reached after both the success and failure branches, so the dialog closes whether or
            // not the code was accepted.
            dismissDialog()
        }
    }

    fun submitVerification(
        avatar: String,
        nickname: String,
        birthdate: String,
        invitationCode: String,
        gender: String
    ) {
        showDialog()
        launch {
            val result = withIoContext {
                chatroomVerifyRepository.submitVerification(
                    avatar,
                    nickname,
                    birthdate,
                    invitationCode,
                    gender
                )
            }
            // Published whether the call succeeded or failed, and no toast is shown here, so
            // observers must inspect the response themselves.
            submitResult.value = result
            dismissDialog()
        }
    }

    // Requests an upload URL for the image, uploads the local file to it and publishes the stored path.
    fun getImageToken(localPath: String) {
        showDialog()
        launch {
            val resp = withIoContext {
                chatRoomRepository.getUploadUrl(avatarTag, FileUtils.getFileName(localPath))
            }
            if (resp.isSuccess) {
                // Takes the first entry of the returned list. A null data or list throws at the !!
                // operators, and an empty list makes first() throw NoSuchElementException.
                val data = resp.data!!.list!!.first()
                val tmpResp = withIoContext {
                    commonRepository.uploadFile(data.url, localPath)
                }
                if (tmpResp.isSuccess) {
                    // Reads the same first entry again, so fullPath belongs to the URL the file
                    // was just uploaded to.
                    val result = resp.data!!.list!!.first()
                    avatarPath.value = result.fullPath
                } else {
                    ToastUtils.showShort(tmpResp.msg)
                }
            } else {
                ToastUtils.showShort(resp.msg)
            }
            // Runs after either toast or after avatarPath is set.
            dismissDialog()
        }
    }

}
