/*
 * Watches the chat list's adapter for inserted messages. Depending on how far the user has
 * scrolled, it either scrolls to the bottom or shows the new-message tip.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewMessageObserver(
    private val manager: LinearLayoutManager,
    private val ui: ChatRoomUI,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val index = manager.itemCount - 1
        //如果用户查看的是底部消息
        if (manager.findLastVisibleItemPosition() >= index - 2) {
            /** 滚动到底部 */
            ui.scrollChatToBottom()
        } else {
            /** 提示有新消息 */
            ui.viewBinding.btnNewMessageTip.visibility = View.VISIBLE
        }
    }
}
