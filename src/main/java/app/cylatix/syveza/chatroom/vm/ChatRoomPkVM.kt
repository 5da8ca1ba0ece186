/*
 * Drives the chat room PK flow: each public method shows a dialog, calls the repository inside
 * withIoContext with the current user's id, publishes the response to its own LiveData, then
 * dismisses the dialog. Observers read the outcomes from pkConfigResult, pkResult and stopResult,
 * and the calls share only the lazily created repository.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.PkConfigEntity
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.entity.StartPkParams
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.StateViewModel

class ChatRoomPkVM : StateViewModel() {
    private val chatRoomRepository by lazy { ChatRoomRepository() }
    val pkConfigResult = MutableLiveData<DataResponse<PkConfigEntity>>()
    val pkResult = MutableLiveData<DataResponse<PkEntity>>()
    /**
     * Declared nullable, so observers must handle a null response.
     */
    val stopResult = MutableLiveData<BaseResponse?>()

    fun getPKConfig(roomId: String) {
        launch {
            showDialog()
            val request = withIoContext { chatRoomRepository.getPKConfig(roomId, MyApplication.currentUser.id.toString()) }
            // LiveData.value may only be set on the main thread, so this line relies on launch
            // resuming there after withIoContext returns.
            pkConfigResult.value = request
            dismissDialog()
        }
    }

    fun startPK(minute: Int, type: String?, roomId: String) {
        launch {
            showDialog()
            val request = withIoContext {
                chatRoomRepository.startPK(
                    StartPkParams(
                        type = type,
                        time = minute,
                        uid = MyApplication.currentUser.id.toString(),
                        roomId = roomId
                    )
                )
            }
            pkResult.value = request
            dismissDialog()
        }
    }

    fun stopPK(roomId: String) {
        launch {
            showDialog()
            val request = withIoContext {
                // Reuses StartPkParams without type or time, so those take the class's defaults.
                chatRoomRepository.stopPK(
                    StartPkParams(
                        uid = MyApplication.currentUser.id.toString(),
                        roomId = roomId,
                    )
                )
            }
            stopResult.value = request
            dismissDialog()
        }
    }
}
