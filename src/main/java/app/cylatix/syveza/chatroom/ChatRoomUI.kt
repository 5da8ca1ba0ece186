/*
 * Runs the voice room screen on top of ChatRoomVM and its extension functions. initView wires each
 * button to a dialog or a view model call, then reads the room entity from the intent and starts
 * the room. initObservers turns the view model's live data into seats, chat rows, ranks, gift
 * effects and the PK countdown. Every seat-related observer goes through showSeats, which redraws
 * all seats from the whole queue. The chat list is filled with the room manager's stored messages
 * before new ones are observed, so later messages append after them. The only state kept here is
 * the message adapter, its layout manager and the one running PK timer.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.MessageAdapter
import app.cylatix.syveza.chatroom.dialog.ChatRoomGiftDialog
import app.cylatix.syveza.chatroom.dialog.GameWebDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomIntroduceDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomManagerMenuDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomMenuDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomMicMenuDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomOnlineUserListDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomPkResultDialog
import app.cylatix.syveza.chatroom.dialog.ChatRoomUserInfoDialog
import app.cylatix.syveza.chatroom.dialog.ChatroomScoreDialog
import app.cylatix.syveza.chatroom.dialog.ChatroomConversationListDialog
import app.cylatix.syveza.chatroom.dialog.LeaveRoomDialog
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.fm.ChatRoomSettingFm
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.enterMic
import app.cylatix.syveza.chatroom.vm.extend.findMicEntry
import app.cylatix.syveza.chatroom.vm.extend.follow
import app.cylatix.syveza.chatroom.vm.extend.getGame
import app.cylatix.syveza.chatroom.vm.extend.getMicQueueEntity
import app.cylatix.syveza.chatroom.vm.extend.initRoom
import app.cylatix.syveza.chatroom.vm.extend.isMemberMuted
import app.cylatix.syveza.chatroom.vm.extend.isRoomAdminOrOwner
import app.cylatix.syveza.chatroom.vm.extend.observeMicEnabled
import app.cylatix.syveza.chatroom.vm.extend.observeNotice
import app.cylatix.syveza.chatroom.vm.extend.observeOnlineStatus
import app.cylatix.syveza.chatroom.vm.extend.observeRoomClosed
import app.cylatix.syveza.chatroom.vm.extend.observeSeatUser
import app.cylatix.syveza.chatroom.vm.extend.refreshRoomInfo
import app.cylatix.syveza.chatroom.vm.extend.sendMessage
import app.cylatix.syveza.chatroom.vm.extend.setSelfMuted
import app.cylatix.syveza.chatroom.vm.extend.setRoomInfo
import app.cylatix.syveza.chatroom.vm.extend.showUserCard
import chatroom.MicUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.ChatRoomBinding

/**
 * 语音聊天室: the room passed as "key_data" (ChatRoomEntity) with its mic seats, chat, gifts and PK timer.
 */
class ChatRoomUI : TransparentStatusBar2UI<ChatRoomBinding>() {

    /**
     * Created lazily on the first access to vm, with the store, factory and creation extras
     * supplied by the producer classes given this activity.
     */
    val vm: ChatRoomVM by ViewModelLazy(
        ChatRoomVM::class,
        ChatRoomUIStoreProducer(this),
        ChatRoomUIFactoryProducer(this),
        ChatRoomUIExtrasProducer(null, this)
    )

    private val messageAdapter = MessageAdapter()
    /**
     * Set in initView before the adapter is attached, and NewMessageObserver holds this same
     * instance, so it must not be replaced later.
     */
    private lateinit var messageLayoutManager: LinearLayoutManager
    /**
     * At most one countdown runs: each new PK cancels the previous timer, and onDestroy cancels
     * the last one.
     */
    private var pkCountDownTimer: PkCountDownTimer? = null

    override fun initView() {
        super.initView()
        messageLayoutManager = LinearLayoutManager(this)
        viewBinding.chatMsgRecyclerView.layoutManager = messageLayoutManager
        viewBinding.chatMsgRecyclerView.adapter = messageAdapter
        // Receives the notifyItemInserted calls made for each live message; the tip button below
        // leads back to the newest row, and scrollChatToBottom hides that tip again.
        messageAdapter.registerAdapterDataObserver(NewMessageObserver(messageLayoutManager, this))
        viewBinding.btnNewMessageTip.setOnClickListener { scrollChatToBottom() }

        initMicView()

        viewBinding.ivExit.setOnSingleClickListener { LeaveRoomDialog().show(supportFragmentManager) }
        viewBinding.ivFollow.setOnSingleClickListener { vm.follow() }
        viewBinding.ivIntroduce.setOnSingleClickListener { ChatRoomIntroduceDialog().show(supportFragmentManager) }
        viewBinding.ivOnlineUserList.setOnSingleClickListener { ChatRoomOnlineUserListDialog().show(supportFragmentManager) }
        viewBinding.chatRoomRankView.setOnSingleClickListener { ChatroomScoreDialog().show(supportFragmentManager) }
        // The room's game page: the game the server names for the user, opened with their token.
        viewBinding.ivGame.setOnSingleClickListener {
            vm.game?.let { GameWebDialog().setUrl(it.url).setToken(it.token).show(supportFragmentManager) }
        }
        viewBinding.ivSetting.setOnSingleClickListener {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChatRoomSettingFm())
                .addToBackStack(null)
                .commit()
        }

        // A tap is matched by comparing the tapped view with bottomView's own getters, so a view
        // not listed here does nothing.
        viewBinding.bottomView.setClickListeners { view ->
            when (view) {
                viewBinding.bottomView.getBtnSendView() -> {
                    viewBinding.inputView.visibility = View.VISIBLE
                    viewBinding.inputView.showKeyboard()
                }
                viewBinding.bottomView.getGiftView() -> ChatRoomGiftDialog().show(supportFragmentManager)
                viewBinding.bottomView.getBtnMessageView() -> ChatroomConversationListDialog().show(supportFragmentManager)
                viewBinding.bottomView.getBtnMenuView() -> ChatRoomMenuDialog().show(supportFragmentManager)
                // Mutes or unmutes the user's own mic.
                viewBinding.bottomView.getBtnMicView() -> {
                    // The state is read back after it is set: an unmuted user gets
                    // setSelfMuted(true), and once isMemberMuted reports true the switch is
                    // disabled; the reverse path enables it.
                    vm.setSelfMuted(!vm.isMemberMuted())
                    if (vm.isMemberMuted()) vm.extendHelper.disableSwitch() else vm.extendHelper.enableSwitch()
                }
            }
        }
        viewBinding.inputView.setBtnSendOnClickListener {
            // The text is sent before the field is cleared, because clearContent empties what
            // getContent reads.
            vm.sendMessage(viewBinding.inputView.getContent())
            viewBinding.inputView.clearContent()
            viewBinding.inputView.hideKeyboard()
        }
        // The input bar follows the keyboard: raised by its height while it shows, gone when it closes.
        KeyboardUtils.registerSoftInputChangedListener(this) { viewBinding.inputView.setYOffset(it) }

        // The room entity must be in the intent; the !! throws if "key_data" is missing, before
        // the room is started.
        val chatRoomEntity = intent.getParcelableExtra<ChatRoomEntity>("key_data")!!
        // initRoom runs first. setRoomInfo follows only when the entity carries a room, and
        // getGame asks for the game that the ivGame handler opens.
        vm.initRoom(chatRoomEntity, null)
        chatRoomEntity.room?.let { vm.setRoomInfo(it) }
        vm.getGame()
    }

    /**
     * A tap on a seat: the user's own seat steps down after confirming; managers get the seat menu;
     * another's seat opens their card; a free seat is taken.
     */
    private fun initMicView() {
        viewBinding.micView.setOnSeatClickListener { micNum ->
            val seat = vm.getMicQueueEntity(micNum)
            val user = seat?.roomUser?.user
            when {
                // Branches are tried in order and the first match wins. A manager tapping their
                // own seat still gets the step-down dialog. A manager tapping another user's seat
                // gets the seat menu, not the card. A free seat is entered only by non-managers
                // and only when MicUtils.canTakeMic allows it; otherwise the tap is ignored.
                user != null && user.id == MyApplication.getCurrentUser().id ->
                    TwoButtonDialog.Builder()
                        .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                        .setRight(getString(R.string.qq), ChatRoomUIInitMicViewOnClick1(this))
                        .build()
                        .show(supportFragmentManager)
                vm.isRoomAdminOrOwner() -> ChatRoomMicMenuDialog().withMicIndex(micNum).show(supportFragmentManager)
                user != null -> vm.showUserCard(user.id.toString())
                MicUtils.canTakeMic(seat) -> vm.enterMic(micNum)
            }
        }
    }

    /** Draws the room's seats from the queue; the mic button shows while the user holds a seat. */
    private fun showSeats() {
        // The seat count is the number written in the mic type's text, so if that text is "8",
        // eight seats are drawn.
        val seats = MicUtils.toMicType(vm.roomInfo.value?.micType).text.toInt()
        viewBinding.micView.setSeats(seats, vm.roomManager.getMicQueueMap())
        // The user holds a seat when findMicEntry finds their id; that fact and the room manager's
        // mic switch set the bottom bar's mic button.
        val onSeat = vm.findMicEntry(MyApplication.getCurrentUser().id.toString()) != null
        viewBinding.bottomView.setMicState(onSeat, vm.roomManager.isMicEnabled())
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(vm)
        // The room's messages so far (the room keeps them while it is minimized), as onMessage passes them on;
        // then each new one.
        messageAdapter.messages.addAll(vm.roomManager.getMessages().filterNot { it.type == 8000 && it.subType == 8003 })
        // Jumps to the last backlog row before any live message arrives; with an empty backlog
        // nothing scrolls.
        scrollChatToBottom()
        vm.message.observe(this) {
            messageAdapter.messages.add(it)
            // Notifies only the appended row, at index size - 1, so NewMessageObserver reacts to
            // that one insertion.
            messageAdapter.notifyItemInserted(messageAdapter.messages.size - 1)
        }
        vm.roomInfo.observe(this) {
            viewBinding.tvRoomName.text = it.name
            viewBinding.tvRoomId.text = it.cuteId.toString()
            ImageLoader2.load(this, it.icon, viewBinding.ivCover)
            // An empty background leaves whatever ivBg already shows.
            if (!it.bgImage.isNullOrEmpty()) ImageLoader2.load(this, it.bgImage, viewBinding.ivBg)
            // A change of room info can change micType, so the seats are redrawn.
            showSeats()
        }
        // The button is hidden when the game has no url; its click handler does nothing while
        // vm.game is null.
        vm.observeGame(this) { viewBinding.ivGame.visibility = if (it?.url.isNullOrEmpty()) View.GONE else View.VISIBLE }
        // The queue and the seated user ids both feed showSeats, which redraws every seat each
        // time either changes.
        vm.micQueue.observe(this) { showSeats() }
        vm.micUserIds.observe(this) { showSeats() }
        vm.observeMicEnabled(this) {
            // Seat membership is checked afresh on each change of the mic switch, since the switch
            // can change while the queue stays the same.
            viewBinding.bottomView.setMicState(vm.findMicEntry(MyApplication.getCurrentUser().id.toString()) != null, it)
        }
        vm.rankList.observe(this) { viewBinding.chatRoomRankView.setRanks(it.list) }
        vm.roomMessage.observe(this) { viewBinding.chatRoomGiftEffects.show(it) }
        // A user's card (from a seat, the online list or a message); closeRoomDialog and resetChatRoom close it and
        // the room menu (with the PK dialogs it opened).
        vm.userCardId.observe(this) {
            ChatRoomUserInfoDialog().withUserId(it).show(supportFragmentManager)
            // Marks a dialog as shown, so that a later false from observeDialogShown dismisses it.
            vm.extendHelper.showDialog()
        }
        vm.extendHelper.observeDialogShown(this) { shown ->
            if (!shown) {
                // Only false closes anything: every attached user card and room menu is dismissed,
                // with state loss allowed so this also works after the state is saved.
                supportFragmentManager.fragments.filter { it is ChatRoomUserInfoDialog || it is ChatRoomMenuDialog }
                    .forEach { (it as androidx.fragment.app.DialogFragment).dismissAllowingStateLoss() }
            }
        }
        // kickUser: the manager's menu for that user (kick out, black list, roles, bans).
        vm.observeSeatUser(this) { user ->
            user?.let { ChatRoomManagerMenuDialog().withUserContainer(it).show(supportFragmentManager) }
        }
        // "@" a user from their card: the input opens with their name.
        vm.observeUserContainer(this) {
            viewBinding.inputView.visibility = View.VISIBLE
            viewBinding.inputView.getEditText().setText("@${it.user?.nickname ?: ""} ")
            viewBinding.inputView.showKeyboard()
        }
        vm.observeNotice(this) { if (!it.isNullOrEmpty()) ToastUtils.showShort(it) }
        // Back online (both providers in again): the user's place in the room is read afresh.
        vm.observeOnlineStatus(this) { if (it) vm.refreshRoomInfo() }
        vm.observeRoomClosed(this) { if (it) finish() }
        vm.pk.observe(this) {
            // The countdown runs until the PK's end, on the server's clock.
            val millis = it.endTime - ChatRoomManager.getInstance().getServerTime()
            // Cancelled first, so that a second PK never leaves two timers running.
            pkCountDownTimer?.cancel()
            if (millis > 0) {
                viewBinding.pkCountDownTimerContainer.visibility = View.VISIBLE
                pkCountDownTimer = PkCountDownTimer(millis, this).also { timer -> timer.start() }
            }
        }
        // The PK ended: the countdown goes and its scores show.
        vm.pkUpdate.observe(this) {
            pkCountDownTimer?.cancel()
            viewBinding.pkCountDownTimerContainer.visibility = View.GONE
            ChatRoomPkResultDialog().show(supportFragmentManager)
        }
        // The room was left or lost: the screen closes.
        vm.errorFlag.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    /**
     * Also hides the new-message tip. An empty list skips the scroll, where itemCount - 1 would be
     * -1.
     */
    fun scrollChatToBottom() {
        viewBinding.btnNewMessageTip.visibility = View.GONE
        if (messageAdapter.itemCount > 0) {
            viewBinding.chatMsgRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    /** Back asks, as the exit button does, whether to minimize or leave the room (a page over the room closes first). */
    override fun backPressedDefault() {
        if (supportFragmentManager.backStackEntryCount > 0) super.backPressedDefault()
        else LeaveRoomDialog().show(supportFragmentManager)
    }

    override fun onDestroy() {
        // The timer is cancelled so it stops ticking once the screen is gone, and the keyboard
        // listener registered in initView is removed through the window.
        pkCountDownTimer?.cancel()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }
}
