package app.cylatix.syveza.chatroom

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.MessageAdapter
import app.cylatix.syveza.chatroom.dialog.LeaveRoomDialog
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.initRoom
import app.cylatix.syveza.chatroom.vm.extend.sendMessage
import app.imageload.ImageLoader2
import app.ui.binding.ChatRoomBinding

/**
 * The voice chat room screen, opened with the joined room as "key_data" (ChatRoomEntity). It joins
 * the room's session through the view model and shows the room's name, id, cover and background,
 * the message stream (a new message scrolls into view while the user is at the bottom, otherwise
 * the new-message tip shows) and the input bar. The exit button opens the leave dialog (minimise,
 * leave, follow and leave); the room's dialogs and fragments share this screen's view model.
 */
class ChatRoomUI : TransparentStatusBar2UI<ChatRoomBinding>() {

    val vm: ChatRoomVM by ViewModelLazy(
        ChatRoomVM::class,
        ChatRoomUIStoreProducer(this),
        ChatRoomUIFactoryProducer(this),
        ChatRoomUIExtrasProducer(null, this)
    )

    private val messageAdapter = MessageAdapter()

    private val messageLayoutManager by lazy { LinearLayoutManager(this) }

    override fun initViews() {
        super.initViews()
        val room = intent.getParcelableExtra<ChatRoomEntity>("key_data")
        if (room == null) {
            finish()
            return
        }
        bindRoom(room)
        viewBinding.chatMsgRecyclerView.layoutManager = messageLayoutManager
        viewBinding.chatMsgRecyclerView.adapter = messageAdapter
        messageAdapter.registerAdapterDataObserver(NewMessageObserver(messageLayoutManager, this))
        viewBinding.btnNewMessageTip.setOnClickListener { scrollChatToBottom() }
        viewBinding.inputView.setBtnSendOnClickListener {
            vm.sendMessage(viewBinding.inputView.getContent())
            viewBinding.inputView.clearContent()
        }
        viewBinding.ivExit.setOnClickListener {
            LeaveRoomDialog().show(supportFragmentManager, "LeaveRoomDialog")
        }
        vm.initRoom(room, null)
    }

    override fun initObservers() {
        super.initObservers()
        vm.chatRoomLive.observe(this) { bindRoom(it) }
        vm.message.observe(this) { it?.let { message -> addMessage(message) } }
    }

    private fun bindRoom(room: ChatRoomEntity) {
        val info = room.room ?: return
        viewBinding.tvRoomName.text = info.name
        viewBinding.tvRoomId.text = info.cuteId
        ImageLoader2.load(this, info.icon, viewBinding.ivCover, 0, 10)
        ImageLoader2.load(this, info.bgImage, viewBinding.ivBg)
    }

    private fun addMessage(message: ChatRoomMessageEntity) {
        messageAdapter.messages.add(message)
        messageAdapter.notifyItemInserted(messageAdapter.messages.size - 1)
    }

    /** Shows the newest message and hides the new-message tip. */
    fun scrollChatToBottom() {
        viewBinding.btnNewMessageTip.visibility = View.GONE
        if (messageAdapter.itemCount > 0) {
            viewBinding.chatMsgRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }
}
