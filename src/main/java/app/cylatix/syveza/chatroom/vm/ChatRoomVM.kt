/*
 * Holds the live state of a chat room screen and receives the room manager's callbacks through
 * ChatRoomListener, turning each callback into a LiveData update the screen observes. Incoming
 * messages are routed by their numeric type code into separate channels, with anything unmatched
 * falling through to the general message stream. Repositories are created lazily on first access,
 * while the room manager and common repository come from getInstance. A Timer started at
 * construction keeps calling getTop3UserList until onCleared cancels it and detaches this object
 * from the room manager.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomLuckGiftResultEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMessageEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomRankListEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.entity.PkConfigEntity
import app.cylatix.syveza.chatroom.entity.PkEntity
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.repository.ChatRoomMemberRepository
import app.cylatix.syveza.chatroom.vm.extend.ChatRoomUiState
import app.cylatix.syveza.chatroom.vm.extend.closeRoomDialog
import app.cylatix.syveza.chatroom.vm.extend.getTop3UserList
import app.cylatix.syveza.chatroom.vm.extend.markRoomLoaded
import app.cylatix.syveza.chatroom.vm.extend.postPkEntity
import app.cylatix.syveza.chatroom.vm.extend.refreshChatRoom
import app.cylatix.syveza.chatroom.vm.extend.setAllowMsg
import app.cylatix.syveza.chatroom.vm.extend.setAllowVoice
import app.cylatix.syveza.chatroom.vm.extend.setPkEntityState
import app.cylatix.syveza.chatroom.vm.extend.updatePk
import app.cylatix.syveza.chatroom.vm.extend.setRoomInfo
import app.cylatix.syveza.entity.ChatRoomAlertStyleEntity
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.MyWalletBean
import com.example.common.base.mvvm.StateViewModel
import listener.ChatRoomListener
import java.util.Timer
import java.util.TimerTask

class ChatRoomVM : StateViewModel(), ChatRoomListener {

    val chatRoom = MutableLiveData<ChatRoomEntity>()

    //房间信息
    val roomInfo = MutableLiveData<RoomInfoEntity>()

    val micQueue = MutableLiveData<Map<Int, ChatRoomMicQueueEntity>>()

    /**
     * Kept private so only this class can emit single mic queue entries; outside code can only
     * observe it through observeMicQueueEntry.
     */
    private val micQueueEntryLive = MutableLiveData<Map.Entry<Int, ChatRoomMicQueueEntity>>()

    val micUserIds = MutableLiveData<List<Int>>()

    val message = MutableLiveData<ChatRoomMessageEntity>()

    //钱包
    val wallet = MutableLiveData<MyWalletBean.DataBean>()

    //礼物列表
    val giftList = MutableLiveData<List<ChatRoomGiftEntity>>()
    val luckGiftList = MutableLiveData<List<ChatRoomGiftEntity>>()

    val sendableGifts = MutableLiveData<List<ChatRoomGiftEntity>>()
    val gifts = MutableLiveData<List<ChatRoomGiftEntity>>()

    var alertStyle: ChatRoomAlertStyleEntity? = null

    var selectedGift: ChatRoomGiftEntity? = null

    val muteFlag = MutableLiveData<Boolean>()

    val roomFlag = MutableLiveData<Boolean>()

    val liveStatus = MutableLiveData<Boolean>()

    /**
     * Starts at 0, so observers get a value before the first onCounterChanged arrives.
     */
    val counter = MutableLiveData(0)

    //是不是失败了
    val errorFlag = MutableLiveData<Boolean>()

    val voiceEnabled = MutableLiveData<Boolean>()

    //幸运礼物结果
    val luckGiftResult = MutableLiveData<ChatRoomLuckGiftResultEntity>()

    val volumeLevels = MutableLiveData<Map<Int, Float>>()

    //排行榜
    val rankList = MutableLiveData<ChatRoomRankListEntity>()

    val response = MutableLiveData<BaseResponse>()

    val roomMessage = MutableLiveData<ChatRoomMessageEntity>()

    val pkConfig = MutableLiveData<PkConfigEntity>()

    val pk = MutableLiveData<PkEntity>()
    val pkStart = MutableLiveData<PkEntity>()
    val pkUpdate = MutableLiveData<PkEntity>()
    val pkEntityLive = MutableLiveData<PkEntity?>()

    val roomIntLive = MutableLiveData<Int>()
    val roomLoaded = MutableLiveData<Boolean>()
    val roomInfoVisible = MutableLiveData<Boolean>()
    val toastFlag = MutableLiveData<Boolean>()

    val noticeMessage = MutableLiveData<ChatRoomMessageEntity>()

    // The user whose card the room screen opens (ChatRoomUserInfoDialog's "key_id").
    val userCardId = MutableLiveData<String>()

    val pkMessage = MutableLiveData<ChatRoomMessageEntity>()

    /**
     * Receives only type 1200 messages from onMessage and is exposed read-only through
     * observeChatMessage.
     */
    private val chatMessage = MutableLiveData<ChatRoomMessageEntity>()

    /**
     * Both indexes start at 0 rather than empty, so a first observer always receives a number.
     */
    val micIndex = MutableLiveData(0)

    val seatIndex = MutableLiveData(0)

    /**
     * One background Timer thread per instance; it is cancelled in onCleared.
     */
    private val timer = Timer()

    val allowMsg = MutableLiveData<Boolean>()

    val allowVoice = MutableLiveData<Boolean>()

    private val userContainerLive = MutableLiveData<ChatRoomUserContainerEntity>()

    private val gameLive = MutableLiveData<GameEntity>()

    val extendHelper = ChatRoomUiState()

    /**
     * Reads the current value only, so a value just given to setGame is not visible here until the
     * main thread has handled the post.
     */
    val game: GameEntity? get() = gameLive.value

    /**
     * Hands out the LiveData itself, so callers can observe it or write to it.
     */
    fun blackListCount() = roomIntLive

    /**
     * The observe wrappers let the screen subscribe to private LiveData without gaining write
     * access.
     */
    fun observeGame(owner: LifecycleOwner, observer: Observer<GameEntity>) {
        gameLive.observe(owner, observer)
    }

    fun observeUserContainer(
        owner: LifecycleOwner,
        observer: Observer<ChatRoomUserContainerEntity>
    ) {
        userContainerLive.observe(owner, observer)
    }

    fun observeChatMessage(owner: LifecycleOwner, observer: Observer<ChatRoomMessageEntity>) {
        chatMessage.observe(owner, observer)
    }

    fun observeMicQueueEntry(
        owner: LifecycleOwner,
        observer: Observer<Map.Entry<Int, ChatRoomMicQueueEntity>>
    ) {
        micQueueEntryLive.observe(owner, observer)
    }

    /**
     * The dialog and refresh steps run before the container is published, so container observers
     * (the room screen puts the user's name in the input) fire after them.
     */
    fun initRoom(containerEntity: ChatRoomUserContainerEntity) {
        closeRoomDialog()
        refreshChatRoom()
        // setValue must run on the main thread and notifies active observers before initRoom
        // returns.
        userContainerLive.value = containerEntity
    }

    fun setGame(entity: GameEntity?) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs, only the last is delivered.
        gameLive.postValue(entity)
    }

    /**
     * Kotlin's lazy is synchronized by default, so each repository is built once on first use,
     * even if several threads reach it at the same moment.
     */
    private val userRepositoryProvider = lazy { UserRepository() }
    val userRepository by userRepositoryProvider

    private val chatRoomRepositoryProvider = lazy { ChatRoomRepository() }
    val chatRoomRepository by chatRoomRepositoryProvider

    private val walletRepositoryProvider = lazy { WalletRepository() }
    val walletRepository by walletRepositoryProvider

    private val memberRepositoryProvider = lazy { ChatRoomMemberRepository() }
    val memberRepository by memberRepositoryProvider

    /**
     * The manager is fetched only when roomManager is first read, which may be as late as
     * onCleared.
     */
    private val roomManagerProvider = lazy { ChatRoomManager.getInstance() }
    val roomManager by roomManagerProvider

    private val commonRepositoryProvider = lazy { CommonRepository.getInstance() }
    val commonRepository by commonRepositoryProvider

    init {
        // refresh immediately, then every five minutes
        timer.schedule(object : TimerTask() {
            override fun run() {
                getTop3UserList()
            }
        }, 0, 5 * 60 * 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops future runs, but a run already in progress is allowed to finish.
        timer.cancel()
        // Detaching stops manager callbacks from reaching a cleared instance and its LiveData.
        roomManager.removeListener(this)
    }


    override fun onNetworkFail() {
        // Shows the same toast and sets the same flag as onLoadFailed, synchronously on the
        // calling thread.
        ToastUtils.showShort(R.string.a0s)
        errorFlag.value = true
    }

    override fun onRetry() {
        // Unlike the other two failure callbacks, this one shows no toast and posts the flag, so
        // it works from a background thread.
        errorFlag.postValue(true)
    }

    override fun onLoadFailed() {
        ToastUtils.showShort(R.string.a0s)
        errorFlag.value = true
    }


    override fun onVoiceState(flag: Boolean, message: ChatRoomMessageEntity) {
        // The flag is posted before dismissDialog runs; the message argument is not read.
        voiceEnabled.postValue(flag)
        dismissDialog()
    }

    override fun onRoomClosed() {
        extendHelper.close()
    }

    override fun onRoomReady() {
        extendHelper.setOnline(true)
    }


    override fun onMicUsers(data: List<Int>) {
        // The whole list is replaced rather than merged, and the same holds for the mic queue and
        // volume maps below.
        micUserIds.value = data
    }

    override fun onMicQueueChanged(data: Map<Int, ChatRoomMicQueueEntity>) {
        micQueue.value = data
    }

    override fun onVolumesChanged(data: Map<Int, Float>) {
        volumeLevels.value = data
    }


    override fun onCounterChanged(data: Int) {
        counter.value = data
    }

    /**
     * Every branch uses setValue or the helper functions, so callbacks must arrive on the main
     * thread. For example, type 8000 with subType 8003 calls markRoomLoaded, while type 8000 with
     * any other subType goes to message.
     */
    override fun onMessage(data: ChatRoomMessageEntity) {

        // dispatch by message type code
        when (data.type) {
            1200 -> {
                chatMessage.value = data
            }

            1102 -> {
                // roomMessage is set before message, so observers of roomMessage see the update
                // first.
                roomMessage.value = data
                message.value = data
            }

            1104 -> {
                updatePk(data.pkEntity)
            }

            1303 -> {
                // Only the exact strings "MSG" and "VOICE" are acted on; any other obj value is
                // ignored. Type 1304 below applies the opposite flags for the same two strings.
                if (data.obj == "MSG") {
                    setAllowMsg(false)
                } else if (data.obj == "VOICE") {
                    setAllowVoice(true)
                }
            }

            4 -> {
                // A type 4 message without roomInfo changes nothing.
                if (data.roomInfo != null) {
                    setRoomInfo(data.roomInfo!!)
                }
            }

            1300 -> {
                pkMessage.value = data
            }

            1103 -> {
                luckGiftResult.value = data.luckGiftResultEntity
            }
            1105 -> {
                setPkEntityState(data.pkEntity)
            }
            1106 -> {
                postPkEntity(data.pkEntity)
            }
            1304 -> {
                if (data.obj == "MSG") {
                    setAllowMsg(true)
                } else if (data.obj == "VOICE") {
                    setAllowVoice(false)
                }
            }
            1100 -> {
                noticeMessage.value = data
            }

            8000 -> {
                if (data.subType == 8003) {
                    markRoomLoaded()
                } else {
                    message.value = data
                }
            }

            else -> {
                // Every code not listed above, including unknown ones, lands in the general
                // message stream.
                message.value = data
            }
        }
    }

}
