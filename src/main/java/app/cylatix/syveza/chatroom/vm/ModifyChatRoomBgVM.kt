/*
 * Loads chat room background options page by page, 20 per request, and publishes each page to one
 * LiveData. On failure it shows the server message in a short toast.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomBgEntity
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.StateViewModel

class ModifyChatRoomBgVM: StateViewModel() {
    /**
     * 聊天室repository
     */
    private val chatRoomRepository by lazy { ChatRoomRepository() }

    /**
     * bg列表
     */
    val chatRoomBgListLiveData = MutableLiveData<List<ChatRoomBgEntity>>()

    /**
     * 获取bg列表(每页20条)
     *
     * @param offset 分页
     */
    fun getBgList(offset: Int) {
        launch {
            val data = withIoContext {
                chatRoomRepository.getBgList(offset, 20)
            }

            if (data.isSuccess) {
                // Each success replaces the previous value, so observers see only the latest page
                // and not a growing list.
                chatRoomBgListLiveData.value = data.data!!.list!!
            } else {
                ToastUtils.showShort(data.msg)
            }
        }
    }
}
