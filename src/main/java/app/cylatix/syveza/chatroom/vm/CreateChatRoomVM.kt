/*
 * Lets the user create a chat room, or enter their own existing one. On construction it fetches
 * the user's room info; on success it copies the fields into createRoomParams and marks the room
 * as existing. createChatRoom checks the params and fills in default mic settings. It uploads a
 * local icon when no remote one is set, then calls enter or create based on that lookup and posts
 * the result to chatRoomLiveData. Calling createChatRoom before the lookup finishes takes the
 * create path.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.MicPermission
import app.cylatix.syveza.chatroom.MicType
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.duoyo.bolo.R
import app.config.ResponseCodes
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.StateViewModel

class CreateChatRoomVM : StateViewModel() {

    private val chatRoomRepository by lazy { ChatRoomRepository() }
    private val commonRepository by lazy { CommonRepository.getInstance() }

    private val createRoomType = "CreateRoom"
    /**
     * Set only by getMyChatRoomInfo, and read by createChatRoom to choose between entering the
     * room and creating one.
     */
    private var roomExists = false

    /**
     * Path of an icon picked on the device; it is uploaded only when createRoomParams.icon is null
     * or empty.
     */
    var localIconPath: String? = null

    val roomInfoLiveData = MutableLiveData<RoomInfoEntity>()
    val chatRoomLiveData = MutableLiveData<ChatRoomEntity>()

    /**
     * Shared form state: filled from the fetched room, edited by the UI, then sent to the create
     * or enter call.
     */
    val createRoomParams = CreateRoomParams()

    init {
        getMyChatRoomInfo()
    }

    fun getMyChatRoomInfo() {
        launch {
            toWaitState()
            val result = withIoContext {
                chatRoomRepository.getMyChatRoomInfo()
            }
            if (result.isSuccess) {
                roomExists = true
                result.data?.apply {
                    createRoomParams.icon = icon
                    createRoomParams.name = name
                    createRoomParams.type = type
                    createRoomParams.intro = intro
                    createRoomParams.micType = micType
                    createRoomParams.micTakeType = micTakeType
                }
                roomInfoLiveData.value = result.data
                toSuccessState()
            } else if (!ResponseCodes.isNormalCode(result.code)) {
                roomExists = false
                roomInfoLiveData.value = null
                toSuccessState()
            } else {
                ToastUtils.showShort(result.msg)
                toEndState()
            }

        }
    }

    /**
     * 创建房间
     */
    fun createChatRoom() {
        // An icon is required as a remote path or a local file, along with a name and a nonzero
        // type; each missing value shows a toast before any request is sent.
        if (createRoomParams.icon.isNullOrEmpty() && localIconPath.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.a0b)
            return
        }
        if (createRoomParams.name.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.a08)
            return
        }
        if (createRoomParams.type == null || createRoomParams.type == 0) {
            ToastUtils.showShort(R.string.a0c)
            return
        }
        // Missing mic settings default to Number8 and Everyone, so the request always carries
        // both.
        if (createRoomParams.micType == null) {
            createRoomParams.micType = MicType.Number8.value
        }
        if (createRoomParams.micTakeType == null) {
            createRoomParams.micTakeType = MicPermission.Everyone.value
        }

        launch {
            showDialog()
            // The upload has two steps: get an upload URL for the local file name, then send the
            // file to it. The first entry's fullPath becomes the icon, and a failure at either
            // step dismisses the dialog and stops.
            if (createRoomParams.icon.isNullOrEmpty()) {
                //上传头像
                val result = withIoContext {
                    chatRoomRepository.getUploadUrl(createRoomType, FileUtils.getFileName(localIconPath))
                }
                if (result.isSuccess) {
                    val imageInfo = result.data!!.list!!.first()
                    val url = imageInfo.url
                    val uploadResult =
                        withIoContext { commonRepository.uploadFile(url, localIconPath!!) }
                    if (uploadResult.isSuccess) {
                        createRoomParams.icon = imageInfo.fullPath
                    } else {
                        dismissDialog()
                        return@launch
                    }
                } else {
                    dismissDialog()
                    return@launch
                }
            }
            val result = withIoContext {
                if (roomExists) {
                    chatRoomRepository.enterMyChatRoom(createRoomParams)
                } else {
                    chatRoomRepository.createChatRoom(createRoomParams)
                }
            }
            if (result.isSuccess) {
                chatRoomLiveData.value = result.data
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }
}
