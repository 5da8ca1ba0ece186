package app.cylatix.syveza.chatroom

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.MessageAdapter
import app.cylatix.syveza.chatroom.dialog.ChatRoomGiftDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomIntroduceDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomMenuDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomOnlineUserListDialog
import app.cylatix.syveza.chatroom.dialog.ChatroomConversationListDialog
import app.cylatix.syveza.chatroom.dialog.LeaveRoomDialog
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.fm.ChatRoomSettingFm
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.follow
import app.cylatix.syveza.chatroom.vm.extend.initRoom
import app.cylatix.syveza.chatroom.vm.extend.sendMessage
import app.cylatix.syveza.chatroom.vm.extend.setRoomInfo
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.ChatRoomBinding

/**
 * 语音聊天室: the room passed as "key_data" (ChatRoomEntity) with its mic seats, chat, gifts and PK timer.
 */
class ChatRoomUI : TransparentStatusBar2UI<ChatRoomBinding>() {

    val vm: ChatRoomVM by ViewModelLazy(
        ChatRoomVM::class,
        ChatRoomUIStoreProducer(this),
        ChatRoomUIFactoryProducer(this),
        ChatRoomUIExtrasProducer(null, this)
    )

    private val messageAdapter = MessageAdapter()
    private lateinit var messageLayoutManager: LinearLayoutManager
    private var pkCountDownTimer: PkCountDownTimer? = null

    override fun initView() {
        super.initView()
        messageLayoutManager = LinearLayoutManager(this)
        viewBinding.chatMsgRecyclerView.layoutManager = messageLayoutManager
        viewBinding.chatMsgRecyclerView.adapter = messageAdapter
        messageAdapter.registerAdapterDataObserver(NewMessageObserver(messageLayoutManager, this))
        viewBinding.btnNewMessageTip.setOnClickListener { scrollChatToBottom() }

        initMicView()

        viewBinding.ivExit.setOnSingleClickListener { LeaveRoomDialog().show(supportFragmentManager) }
        viewBinding.ivFollow.setOnSingleClickListener { vm.follow() }
        viewBinding.ivIntroduce.setOnSingleClickListener { ChatRoomIntroduceDialog().show(supportFragmentManager) }
        viewBinding.ivOnlineUserList.setOnSingleClickListener { ChatRoomOnlineUserListDialog().show(supportFragmentManager) }
        viewBinding.ivSetting.setOnSingleClickListener {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChatRoomSettingFm())
                .addToBackStack(null)
                .commit()
        }

        viewBinding.bottomView.setClickListeners { view ->
            when (view) {
                viewBinding.bottomView.getBtnSendView() -> {
                    viewBinding.inputView.visibility = View.VISIBLE
                    viewBinding.inputView.showKeyboard()
                }
                viewBinding.bottomView.getGiftView() -> ChatRoomGiftDialog().show(supportFragmentManager)
                viewBinding.bottomView.getBtnMessageView() -> ChatroomConversationListDialog().show(supportFragmentManager)
                viewBinding.bottomView.getBtnMenuView() -> ChatRoomMenuDialog().show(supportFragmentManager)
            }
        }
        viewBinding.inputView.setBtnSendOnClickListener {
            vm.sendMessage(viewBinding.inputView.getContent())
            viewBinding.inputView.clearContent()
            viewBinding.inputView.hideKeyboard()
        }

        val chatRoomEntity = intent.getParcelableExtra<ChatRoomEntity>("key_data")!!
        vm.initRoom(chatRoomEntity, null)
        chatRoomEntity.room?.let { vm.setRoomInfo(it) }
    }

    /**
     * A user on a mic seat taps the seats to step down, after confirming.
     */
    private fun initMicView() {
        viewBinding.micView.setOnClickListener {
            if (ChatRoomManager.getInstance().isBroadcasting()) {
                TwoButtonDialog.Builder()
                    .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                    .setRight(getString(R.string.qq), ChatRoomUIInitMicViewOnClick1(this))
                    .build()
                    .show(supportFragmentManager)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(vm)
        vm.message.observe(this) {
            messageAdapter.messages.add(it)
            messageAdapter.notifyItemInserted(messageAdapter.messages.size - 1)
        }
        vm.roomInfo.observe(this) {
            viewBinding.tvRoomName.text = it.name
            viewBinding.tvRoomId.text = it.cuteId.toString()
            ImageLoader2.load(this, it.icon, viewBinding.ivCover)
        }
        vm.pkStart.observe(this) {
            // The countdown runs until the PK's end, on the server's clock.
            val millis = it.endTime - ChatRoomManager.getInstance().getServerTime()
            pkCountDownTimer?.cancel()
            if (millis > 0) {
                viewBinding.pkCountDownTimerContainer.visibility = View.VISIBLE
                pkCountDownTimer = PkCountDownTimer(millis, this).also { timer -> timer.start() }
            }
        }
        // The room was left or lost: the screen closes.
        vm.errorFlag.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    fun scrollChatToBottom() {
        viewBinding.btnNewMessageTip.visibility = View.GONE
        if (messageAdapter.itemCount > 0) {
            viewBinding.chatMsgRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    override fun onDestroy() {
        pkCountDownTimer?.cancel()
        super.onDestroy()
    }
}
