/*
 * Holds the screen state for the family feature. Each public method starts a coroutine, runs one
 * repository call inside withIoContext, and publishes the response to a matching LiveData for the
 * screen to observe. Actions that change data show a blocking dialog first and dismiss it on both
 * outcomes, showing the server message as a toast on failure. Paged list loads show no dialog and
 * publish the response as-is, so observers must check isSuccess themselves. Uploading an image
 * takes two requests in order: fetch an upload URL, then send the file to it.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.FamilyRepository
import app.cylatix.syveza.chatroom.entity.FamilyApplyEntity
import app.cylatix.syveza.chatroom.entity.FamilyConfig
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.duoyo.bolo.R
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UserBean
import com.example.common.base.mvvm.StateViewModel

class FamilyVM : StateViewModel() {

    /**
     * Passed as the limit on every paged list request. The offset comes from the caller, so paging
     * is driven by the screen.
     */
    internal val pageSize = 20

    /**
     * 申请家族
     */
    val applyResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * 家族列表
     */
    val familyListResult: MutableLiveData<DataResponse<ListResponse<FamilyListEntity>>> = MutableLiveData()

    /**
     * 我的家族列表
     */
    val myFamilyList: MutableLiveData<DataResponse<ListResponse<FamilyListEntity>>> = MutableLiveData()

    /**
     * 家族成员列表
     */
    val memberList: MutableLiveData<DataResponse<ListResponse<UserBean>>> = MutableLiveData()

    /**
     * 家族成员申请列表
     */
    val memberRequestList: MutableLiveData<DataResponse<ListResponse<FamilyApplyEntity>>> = MutableLiveData()

    /**
     * 家族详情
     */
    val familyDetails: MutableLiveData<DataResponse<FamilyListEntity>> = MutableLiveData()

    /**
     * 审核成员申请
     */
    val reviewResult: MutableLiveData<HashMap<String, Any?>> = MutableLiveData()

    /**
     * 创建家族
     */
    val createResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * 家族设置
     */
    val settingResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * 解散家族
     */
    val disbandResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * 退出家族
     */
    val exitResult: MutableLiveData<BaseResponse> = MutableLiveData()

    /**
     * Set only after the file upload succeeds. It holds the fullPath of the first upload-URL
     * entry, or an empty string when that path is null.
     */
    val imagePath: MutableLiveData<String> = MutableLiveData()

    /**
     * 上传图片，成功后回传图片完整路径
     */
    fun getImageToken(localPath: String) {
        // The dialog is dismissed on both exits below: the early return when fetching the URL
        // fails, and the end of the block.
        showDialog()
        launch {
            val result = withIoContext {
                // The upload slot is requested under portraitFolder, keyed by the file name taken
                // from the local path.
                chatRoomRepository.getUploadUrl(portraitFolder, FileUtils.getFileName(localPath))
            }
            if (!result.isSuccess) {
                dismissDialog()
                return@launch
            }
            val token = result.data!!.list!!.first().url
            val uploadResult = withIoContext {
                commonRepository.uploadFile(token, localPath)
            }
            // If the upload fails, imagePath keeps its previous value and no toast is shown.
            if (uploadResult.isSuccess) {
                imagePath.value = result.data!!.list!!.first().fullPath ?: ""
            }
            dismissDialog()
        }
    }

    /**
     * 家族相关配置信息
     */
    val familyConfig: MutableLiveData<FamilyConfig?> = MutableLiveData()
    /**
     * No dialog and no toast here: on failure familyConfig is left unchanged. Note that a
     * successful response with null data still posts null.
     */
    fun getFamilyConfig() {
        launch {
            val result = withIoContext {
                familyRepository.getFamilyConfig()
            }
            if (result.isSuccess) {
                familyConfig.value = result.data
            }
        }
    }

    /**
     * 解散家族
     */
    fun disbandFamily(id: Long) {
        showDialog()
        launch {
            val result = withIoContext {
                familyRepository.disbandFamily(id)
            }
            // On success the whole response is posted, so observers see the same object that was
            // checked.
            if (result.isSuccess) {
                disbandResult.value = result
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 退出家族
     */
    fun exitFamily(familyId: Long, userId: Long) {
        showDialog()
        launch {
            val result = withIoContext {
                familyRepository.exitFamily(familyId, userId)
            }
            // familyId and userId are both forwarded, so the same call can target a user other
            // than the current one.
            if (result.isSuccess) {
                exitResult.value = result
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 家族设置
     */
    fun modifyFamilySetting(name: String?, type: Int?, icon: String?, intro: String?) {
        showDialog()
        launch {
            val result = withIoContext {
                // Every argument is nullable and is passed through unchanged.
                familyRepository.modifyFamilySetting(name, type, icon, intro)
            }
            if (result.isSuccess) {
                settingResult.value = result
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 创建家族
     */
    val notEnoughMoney = MutableLiveData<Boolean>()
    fun createFamily(
        name: String,
        type: Int,
        icon: String,
        intro: String,
        announcement: String? = null
    ) {
        showDialog()
        launch {
            val result = withIoContext {
                // CreateFamilyResult is built with this ViewModel and invoked directly. A null
                // announcement is sent as an empty string.
                CreateFamilyResult(this@FamilyVM, name, type, icon, intro, announcement ?: "")()
            }
            if (result.isSuccess) {
                createResult.value = result
            } else {
                if (result.isNotEnoughMoney) {
                    notEnoughMoney.value = true
                }
                // The toast is shown even when notEnoughMoney was also set.
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 审核成员申请
     */
    fun reviewApplication(id: Long?, reviewStatus: Int) {
        // A null id stops before any dialog or request, showing only the string resource toast.
        if (id == null) {
            ToastUtils.showShort(R.string.sx)
            return
        }
        showDialog()
        launch {
            val result = withIoContext {
                familyRepository.reviewApplication(id, reviewStatus)
            }
            if (result.isSuccess) {
                // Only the reviewed id is published, under the key "id", so the screen can find
                // that entry. reviewStatus is not included.
                reviewResult.value = hashMapOf<String, Any?>().apply { put("id", id) }
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 加载家族详情信息
     */
    fun getFamilyDetails(familyId: Long) {
        showDialog()
        launch {
            val result = withIoContext {
                familyRepository.getFamilyDetails(familyId)
            }
            if (result.isSuccess) {
                familyDetails.value = result
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * 家族成员申请列表
     */
    fun getFamilyMemberRequestList(familyId: Long, offset: Int) {
        launch {
            // Failed responses are published too. Each page overwrites the previous value, so the
            // screen must append pages itself.
            memberRequestList.value = withIoContext {
                familyRepository.getFamilyMemberRequestList(familyId, offset, pageSize)
            }
        }
    }

    /**
     * 家族成员列表
     */
    fun getFamilyMemberList(familyId: Long, offset: Int) {
        launch {
            memberList.value = withIoContext {
                familyRepository.getFamilyMemberList(familyId, offset, pageSize)
            }
        }
    }

    /**
     * 我的家族列表
     */
    fun getMyFamilyList() {
        launch {
            // This request is not paged: no offset or pageSize is sent.
            myFamilyList.value = withIoContext {
                familyRepository.getMyFamilyList()
            }
        }
    }

    /**
     * 家族列表
     */
    fun getFamilyList(offset: Int) {
        launch {
            familyListResult.value = withIoContext {
                familyRepository.getFamilyList(offset, pageSize)
            }
        }
    }

    /**
     * 申请家族
     */
    fun applyFamily(familyId: Long) {
        showDialog()
        launch {
            // Follows the same dialog, post-on-success and toast-on-failure pattern as the other
            // actions.
            val result = withIoContext { familyRepository.applyFamily(familyId) }
            if (result.isSuccess) {
                applyResult.value = result
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    /**
     * Each repository is created lazily on first access and reused for the lifetime of this
     * ViewModel.
     */
    private val chatRoomRepository by lazy { ChatRoomRepository() }
    @Suppress("unused")
    private val commonRepository by lazy { CommonRepository.getInstance() }
    /**
     * Internal, so CreateFamilyResult and other code in the module can reach the same instance.
     */
    internal val familyRepository by lazy { FamilyRepository() }

    /**
     * Folder name sent with every upload-URL request made by getImageToken.
     */
    private val portraitFolder = "FamilyPortrait"
}
