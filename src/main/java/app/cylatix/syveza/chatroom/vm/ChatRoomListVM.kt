/*
 * Loads the chat room lists and enters rooms. Each public call starts a coroutine, runs one
 * repository request in the IO context, and then publishes the response to a LiveData field for
 * the screen to observe. Entering a room and fetching the user's role wrap the request in a
 * loading dialog. The verification helpers read only the last role response, so they stay false or
 * null until getUserRole has delivered one.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.config.ResponseCodes
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.ChatroomVerifyRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatroomVerificationStatusResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.StateViewModel

class ChatRoomListVM : StateViewModel() {

    private val chatRoomRepository by lazy { ChatRoomRepository() }
    /**
     * Both enterMyChatRoom and enterChatRoom publish here, so an observer cannot tell which call
     * produced a value. enterMyChatRoom publishes only successful responses, while enterChatRoom
     * publishes every response.
     */
    val joinResult = MutableLiveData<DataResponse<ChatRoomEntity>>()

    /**
     * Holds only the bare room list. Failed requests show a toast instead, so observers of this
     * field never receive errors.
     */
    val recommendList = MutableLiveData<List<ChatRoomEntity>>()
    val followList = MutableLiveData<DataResponse<ListResponse<ChatRoomEntity>>>()
    val joinedList = MutableLiveData<DataResponse<ListResponse<ChatRoomEntity>>>()
    val enterList = MutableLiveData<DataResponse<ListResponse<ChatRoomEntity>>>()


    val verificationStatus =
        MutableLiveData<DataResponse<ChatroomVerificationStatusResponse>>()

    //验证接口数据获取
    private val chatroomVerifyRepository by lazy { ChatroomVerifyRepository() }
    //进入自己房间失败且返回码异常时置为 true
    val errorSignal = MutableLiveData<Boolean>()

    /**
     * Each of these helpers returns false or null while no role response has arrived or its data
     * is null.
     */
    fun isVerified() = verificationStatus.value?.data?.isVerification == true
    fun canCreateRoom() = verificationStatus.value?.data?.isCreatePermissions == true
    fun getAnchorVerificationStatus() = verificationStatus.value?.data?.anchorVerificationStatus

    fun getRecommendChatRoomList(offset: Int) {
        launch {
            // The page size is fixed at 20 and the caller's offset is passed through unchanged.
            val dataResponse = withIoContext {
                chatRoomRepository.getRecommendChatRoomList(
                    offset,
                    20
                )
            }
            if (dataResponse.isSuccess) {
                // On success the code assumes data is present, and a null would throw here.
                val rooms = dataResponse.data!!.list
                recommendList.value = rooms
            } else {
                ToastUtils.showShort(dataResponse.msg)
            }
        }
    }

    fun getFollowChatRoomList(offset: Int) {
        launch {
            val dataResponse = withIoContext {
                chatRoomRepository.getFollowChatRoomList(
                    offset,
                    20
                )
            }
            // Publishes the whole response, failures included, so the observer must check
            // isSuccess itself.
            followList.value = dataResponse
        }
    }

    fun getChatroomJoinedList(offset: Int) {
        launch {
            val dataResponse =
                withIoContext { chatRoomRepository.getChatroomJoinedList(offset, 20) }
            joinedList.value = dataResponse
        }
    }

    fun enterMyChatRoom() {
        launch {
            showDialog()
            val dataResponse =
                withIoContext {
                    chatRoomRepository.enterMyChatRoom()
                }
            if (dataResponse.isSuccess) {
                joinResult.value = dataResponse
            } else {
                // Abnormal codes raise errorSignal without a toast, and normal failure codes show
                // the server message instead.
                if (!ResponseCodes.isNormalCode(dataResponse.code))
                    errorSignal.value = true
                else
                    ToastUtils.showShort(dataResponse.msg)
            }
            dismissDialog()
        }
    }

    fun getUserRole() {
        launch {
            showDialog()
            val dataResponse = withIoContext {
                // Fetches the role for the current application user by id.
                chatroomVerifyRepository.getUserRole(MyApplication.getCurrentUser().id)
            }
            verificationStatus.value = dataResponse
            dismissDialog()
        }
    }

    fun enterChatRoom(roomId: Int) {
        launch {
            showDialog()
            val dataResponse =
                withIoContext { chatRoomRepository.enterChatRoom(roomId) }
            // Publishes even a failed response, leaving the error for observers of joinResult to
            // handle.
            joinResult.value = dataResponse
            dismissDialog()
        }
    }

    fun getChatroomEnterList(offset: Int) {
        launch {
            val dataResponse =
                withIoContext { chatRoomRepository.getChatroomEnterList(offset, 20) }
            enterList.value = dataResponse
        }
    }
}
