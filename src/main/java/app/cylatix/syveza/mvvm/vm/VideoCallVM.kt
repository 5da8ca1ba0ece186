/*
 * Runs one video call from this side: it asks CallRepository to request, accept, reject, cancel or
 * hang up a call, joins and leaves the Zego room named by callEntity, and loads gifts, wallet,
 * feedback and follow results. Each network action runs in launch with withIoContext and posts its
 * response to a private MutableLiveData, which the screen watches through the matching observe
 * method. callEntity is the shared state: eveCallId and rtcRoomId come from it, and the room event
 * handler filters Zego events by its ids. So set callEntity before joinRtcRoom or any call action.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.duoyo.bolo.R
import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.CallRepository
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.zego.ZegoEffectsUtils
import com.syveza.app.zego.ZegoRoomCallback
import com.example.common.base.mvvm.StateViewModel
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject

/**
 * Uses StateViewModel's launch, withIoContext, showDialog and dismissDialog; most requests below
 * wrap their IO call in the dialog pair, while request, getLiveGiftList, sendGift and getWallet
 * run without it.
 */
class VideoCallVM : StateViewModel() {

    val mCallRepository by lazy { CallRepository() }
    val mUserRepository by lazy { UserRepository() }
    val commonRepository by lazy { CommonRepository.getInstance() }
    val walletRepository by lazy { WalletRepository() }

    private val imCommandLiveData = MutableLiveData<String>()
    private val firstFrameLiveData = MutableLiveData(false)
    private val walletLiveData = MutableLiveData<MyWalletBean.DataBean>()

    /**
     * Each callback compares the room or stream id with callEntity before acting, so events for
     * any other room or stream are dropped.
     */
    private val roomEventHandler = object : IZegoEventHandler() {
        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            super.onIMRecvCustomCommand(roomID, fromUser, command)
            // Only commands from the current call's room get through, and a null or empty command
            // is never forwarded to observers.
            if (roomID == callEntity?.eveRecord?.rtcRoomId && !command.isNullOrEmpty())
                imCommandLiveData.value = command
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            if (streamID == callEntity?.rtcInfo?.anchorStreamId) {
                // postValue hands the flag over asynchronously; nothing in this class resets it,
                // so it only goes from false to true.
                firstFrameLiveData.postValue(true)
            }

        }

        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateUpdate(roomID, state, errorCode, extendedData)
            if (roomID != callEntity?.eveRecord?.rtcRoomId) {
                return
            }
            when (state) {
                ZegoRoomState.DISCONNECTED -> LogUtils.d("ZegoRoomState.DISCONNECTED")
                ZegoRoomState.CONNECTING -> LogUtils.d("ZegoRoomState.CONNECTING")
                // Playback of the anchor stream starts only after the room reports CONNECTED, so
                // the remote video waits for login to finish before the first-frame callback above
                // can fire.
                ZegoRoomState.CONNECTED -> {
                    LogUtils.d("ZegoRoomState.CONNECTED")
                    ZegoEffectsUtils.getEngine().startPlayingStream(callEntity?.rtcInfo?.anchorStreamId)
                }
                else -> {

                }
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so each listener added here must be removed through
     * removeImCommandObserver or it stays registered.
     */
    fun observeImCommand(listener: Observer<String>) {
        imCommandLiveData.observeForever(listener)
    }

    fun removeImCommandObserver(listener: Observer<String>) {
        imCommandLiveData.removeObserver(listener)
    }

    fun observeFirstFrameRendered(owner: LifecycleOwner, listener: Observer<Boolean>) {
        firstFrameLiveData.observe(owner, listener)
    }


    private val requestResult = MutableLiveData<DataResponse<CallEntity?>>()

    private val cancelResult = MutableLiveData<BaseResponse>()

    private val callCountLiveData = MutableLiveData(0)

    private val acceptResult = MutableLiveData<DataResponse<CallEntity?>>()

    private val hangUpResult = MutableLiveData<DataResponse<CallEntity?>>()

    private val liveGiftResult = MutableLiveData<DataResponse<VideoGiftEntity>>()

    private val giftList = MutableLiveData<DataResponse<ListResponse<GiftBean>>>()

    private val sendGiftResult = MutableLiveData<DataResponse<GiftSendBackBean.DataBean>>()

    private val feedbackResult = MutableLiveData<DataResponse<VideoCallFeedbackEntity>>()

    private val rejectResult = MutableLiveData<BaseResponse>()

    val mFollowLiveData by lazy { MutableLiveData<BaseResponse>() }

    var callEntity: CallEntity? = null

    /**
     * callCountLiveData starts at 0 and is only ever given an Int here, so the !! holds; setting
     * this assigns value directly, which LiveData requires on the main thread.
     */
    var callCount: Int
        get() = callCountLiveData.value!!
        set(value) {
            callCountLiveData.value = value
        }

    // Only written from outside; read by the call and gift requests.
    private var targetId: String? = null

    fun setTargetId(targetId: String?) {
        this.targetId = targetId
    }

    var retryCount: Int = 0

    /**
     * Passed to request(); null is sent as an empty string.
     */
    var extraInfo: String? = null

    /**
     * Both are null until callEntity is set and carries an eveRecord.
     */
    val eveCallId: String?
        get() = callEntity?.eveRecord?.id

    val rtcRoomId: String?
        get() = callEntity?.eveRecord?.rtcRoomId


    fun follow(targetId: String) {
        showDialog()
        launch {
            val result = withIoContext {
                mUserRepository.follow(true, targetId)
            }
            // Unlike the other requests, the dialog is dismissed after the result is published
            // rather than before.
            mFollowLiveData.value = result
            dismissDialog()
        }
    }


    fun observeCancelResult(owner: LifecycleOwner, listener: Observer<BaseResponse>) {
        cancelResult.observe(owner, listener)
    }


    fun cancelRequest() {
        val callId = eveCallId
        // Without a call id there is nothing to send, so a local BaseResponse(200) is published at
        // once and observers handle it as if the server had succeeded.
        if (callId.isNullOrEmpty()) {
            cancelResult.value = BaseResponse(200)
            return
        }
        launch {
            showDialog()
            val result = withIoContext {
                mCallRepository.cancelRequest(callId, MyApplication.currentUser.id.toString())
            }
            dismissDialog()
            cancelResult.value = result
        }
    }

    fun observeCallCount(owner: LifecycleOwner, listener: Observer<Int>) {
        callCountLiveData.observe(owner, listener)
    }


    fun observeRequestResult(owner: LifecycleOwner, listener: Observer<DataResponse<CallEntity?>>) {
        requestResult.observe(owner, listener)
    }

    /**
     * targetId must be set through setTargetId first; if not, null is passed on to requestCall.
     */
    fun request() {
        launch {
            val result = withIoContext {
                mCallRepository.requestCall(MyApplication.currentUser.id.toString(), targetId, extraInfo.orEmpty())
            }
            requestResult.value = result
        }
    }

    fun observeAcceptResult(owner: LifecycleOwner, listener: Observer<DataResponse<CallEntity?>>) {
        acceptResult.observe(owner, listener)
    }


    /**
     * Accepts the call named by eveCallId, so callEntity must already hold the incoming call;
     * hangUp below resolves its id the same way.
     */
    fun accept() {
        launch {
            showDialog()
            val result = withIoContext {
                mCallRepository.acceptCall(eveCallId.toString(), MyApplication.currentUser.id.toString())
            }
            dismissDialog()
            acceptResult.value = result
        }
    }

    /**
     * Order matters: any earlier room is logged out, the handler is registered before loginRoom so
     * the CONNECTED update reaches it, then camera, microphone and speaker are switched on with
     * the front camera. The user id is prefixed, e.g. current user id 42 gives "eve42", and the
     * player token comes from callEntity.
     */
    fun joinRtcRoom() {
        val engine = ZegoEffectsUtils.getEngine()
        val user = ZegoUser("eve" + MyApplication.currentUser.id)
        val config = ZegoRoomConfig()
        config.isUserStatusNotify = true
        config.token = callEntity?.rtcInfo?.playerToken
        engine.logoutRoom()
        ZegoRoomCallback.INSTANCE.addEventHandler(roomEventHandler)
        engine.loginRoom(rtcRoomId, user, config)
        engine.enableCamera(true)
        engine.muteMicrophone(false)
        engine.muteSpeaker(false)
        engine.useFrontCamera(true)
    }

    /**
     * Logs out of this call's room only; roomEventHandler stays registered until onCleared.
     */
    fun leaveRtcRoom() {
        val engine = ZegoEffectsUtils.getEngine()
        engine.logoutRoom(rtcRoomId)
    }

    fun observeHangUpResult(owner: LifecycleOwner, listener: Observer<DataResponse<CallEntity?>>) {
        hangUpResult.observe(owner, listener)
    }


    fun hangUp() {
        launch {
            showDialog()
            val result = withIoContext {
                mCallRepository.hangUpCall(eveCallId.toString(), MyApplication.currentUser.id.toString())
            }
            dismissDialog()
            hangUpResult.value = result
        }
    }

    fun observeLiveGiftResult(owner: LifecycleOwner, listener: Observer<DataResponse<VideoGiftEntity>>) {
        liveGiftResult.observe(owner, listener)
    }

    fun getLiveGiftList() {
        launch {
            val dataResponse = withIoContext {
                commonRepository.getLiveGiftList()
            }
            liveGiftResult.value = dataResponse
        }
    }

    fun observeGiftList(owner: LifecycleOwner, listener: Observer<DataResponse<ListResponse<GiftBean>>>) {
        giftList.observe(owner, listener)
    }

    /**
     * Unlike getLiveGiftList above, this gift list load shows the progress dialog while it runs.
     */
    fun getGiftList() {
        launch {
            showDialog()
            val result = withIoContext {
                commonRepository.getGiftList()
            }
            dismissDialog()
            giftList.value = result
        }
    }

    fun observeSendGiftResult(owner: LifecycleOwner, listener: Observer<DataResponse<GiftSendBackBean.DataBean>>) {
        sendGiftResult.observe(owner, listener)
    }

    fun sendGift(giftId: String, number: Int, backpack: String) {
        launch {
            val dataResponse = withIoContext {
                // The gift goes to this call; a null eveCallId is sent as the text "null".
                commonRepository.sendGift(giftId, number, eveCallId.toString(), backpack)
            }
            sendGiftResult.value = dataResponse
        }
    }

    fun observeWallet(owner: LifecycleOwner, listener: Observer<MyWalletBean.DataBean>) {
        walletLiveData.observe(owner, listener)
    }

    fun getWallet() {
        launch {
            val result = withIoContext {
                walletRepository.getWallet()
            }
            // A failed response is dropped, so observers keep the last successful wallet and never
            // see an error here.
            if (result.isSuccess) walletLiveData.value = result.data
        }
    }

    fun observeFeedbackResult(
        owner: LifecycleOwner,
        listener: Observer<DataResponse<VideoCallFeedbackEntity>>
    ) {
        feedbackResult.observe(owner, listener)
    }

    /**
     * Takes the call id as a parameter instead of reading eveCallId, so it does not depend on
     * callEntity.
     */
    fun isShowVideoCallFeedback(callId: String) {
        launch {
            showDialog()
            val dataResponse = withIoContext {
                commonRepository.isShowVideoCallFeedback(callId)
            }
            dismissDialog()
            feedbackResult.value = dataResponse
        }
    }

    fun observeRejectResult(
        owner: LifecycleOwner,
        listener: Observer<BaseResponse>
    ) {
        rejectResult.observe(owner, listener)
    }

    /**
     *
     * 拒绝接听
     */
    fun reject() {
        // Same shortcut as cancelRequest: with no call id, a local BaseResponse(200) is published
        // and no request is made.
        val callId = eveCallId
        if (callId.isNullOrEmpty()) {
            rejectResult.value = BaseResponse(200)
            return
        }
        launch {
            showDialog()
            val result = withIoContext {
                // Sends fixed reason code 0 and a fixed reason text with the rejection.
                mCallRepository.rejectCall(callId, MyApplication.getCurrentUser().id.toString(), 0, "拒绝接听")
            }
            dismissDialog()
            rejectResult.value = result
        }
    }

    /**
     * Unhooks the handler so ZegoRoomCallback stops delivering events to this ViewModel; leaving
     * the room itself is done only by leaveRtcRoom.
     */
    override fun onCleared() {
        super.onCleared()
        ZegoRoomCallback.INSTANCE.removeEventHandler(roomEventHandler)
    }

    val loadingLiveData = MutableLiveData(false)

    /**
     * Property initializers and init run in declaration order, so this block must stay below
     * loadingLiveData; placed above it, an immediate dialog event would write to a field that is
     * not yet set.
     */
    init {
        setupLiveData()
    }

    // loadingLiveData follows the progress dialog events: 1 shows the dialog, 2 dismisses it.
    private fun setupLiveData() {
        getProgressDialogLiveData().observeForever { loadingLiveData.value = it == 1 }
    }

    /**
     * 举报视频通讯
     */
    fun report(callId: String) {
        // The outcome is only shown as a toast, success with a fixed string resource and failure
        // with the server message; no LiveData is updated, so observers learn nothing of a report.
        launch {
            showDialog()
            val result = withIoContext {
                mCallRepository.reportCall(callId)
            }
            dismissDialog()
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.os)
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    }

    companion object
}
