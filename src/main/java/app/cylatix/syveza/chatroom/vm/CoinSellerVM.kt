/*
 * Loads a list of coin sellers and performs coin transfers through a repository, then publishes
 * the results in LiveData for observers. When a transfer succeeds, its result is wrapped in a
 * custom attachment and sent to the target user as a P2P IM message through the NIM MsgService.
 * Once that send succeeds, the message is posted to an event-bus channel. Repository calls run
 * inside withIoContext, and the LiveData values are set after they return.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.CoinSellerRepository
import app.cylatix.syveza.chatroom.entity.CoinSellerListEntity
import app.cylatix.syveza.chatroom.entity.TransferResponseResponseEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

import callback.MessageSendCallback

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserBean
import com.example.common.base.mvvm.StateViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import app.syveza.core.NotificationHelper

import java.util.Collections

/**
 * Coin Seller VM
 * 专门管理与 CoinSeller 相关的业务
 * 需要响应的 LiveData 在这里定义
 */
class CoinSellerVM : StateViewModel() {

    /**
     * Created lazily, on the first list or transfer request.
     */
    private val coinSellerRepository by lazy { CoinSellerRepository() }

    private val transferResult = MutableLiveData<BaseResponse>()
    private val coinSellerListResult = MutableLiveData<DataResponse<ListResponse<CoinSellerListEntity>>>()

    fun getTransferResult() = transferResult
    fun getCoinSellerListResult() = coinSellerListResult

    fun sendTransferMessage(user: UserBean, entity: TransferResponseResponseEntity?) {
        // A null entity sends no message, but transfer still publishes its response.
        if (entity == null) return
        val customGiftAttachment = GiftAttachment()
        val data = GiftAttachment.Data().apply { transferEntity = entity }
        customGiftAttachment.data = data
        // toUser and fromUser go on the same Data object just assigned, so it carries the transfer
        // entity and both users.
        customGiftAttachment.data.toUser = user
        customGiftAttachment.data.fromUser = MyApplication.getCurrentUser()
        customGiftAttachment.type = 104
        val test = MessageBuilder.createCustomMessage(
            user.imUsername,
            SessionTypeEnum.P2P,
            customGiftAttachment
        )

        // Push payload for the message: channel id, sound, the sender's avatar added by
        // NotificationHelper, and a notify effect.
        val aps = HashMap<String, Any>(5)
        aps["channel_id"] = "high_system"
        aps["apsField"] = Collections.singletonMap("sound", "im_message.wav")

        NotificationHelper.putFcmImage(aps, MyApplication.getCurrentUser().avatar)
        aps["extra"] = Collections.singletonMap("notify_effect", 1)

        test.pushPayload = aps
        test.env = "duoyop2p"

        // The false flag sends this as a new message rather than a resend; the send is
        // asynchronous and reports to the callback.
        NIMClient.getService(MsgService::class.java)
            .sendMessage(test, false).setCallback(TransferMessageCallback(test))
    }


    class TransferMessageCallback(private val message: IMMessage) : MessageSendCallback() {
        override fun onSuccess(t: Void?) {
            super.onSuccess(t)
            // Only a successful send reaches the bus; the failure and exception paths just defer
            // to the base callback.
            LiveDataBus.with("insert_message_to_im").postValue(message)
        }

        override fun onFailed(code: Int) {
            super.onFailed(code)
        }

        override fun onException(e: Throwable?) {
            super.onException(e)
        }
    }

    /**
     * Get coin seller list
     */
    fun getCoinSellerList() {
        launch {
            val response = withIoContext { coinSellerRepository.getCoinSellerList() }
            // Setting value requires the main thread, so this relies on launch resuming there
            // after the IO call.
            coinSellerListResult.value = response
        }
    }

    /**
     * Transfer funds
     */
    fun transfer(amount: Long, targetUser: UserBean, orderId: String) {
        showDialog()
        launch {
            val response = withIoContext { coinSellerRepository.transfer(amount, targetUser.id, orderId) }
            if (response.isSuccess) {
                // Data is cast to a nullable entity, so a missing payload leads to no message.
                val transferResponse = response.data as TransferResponseResponseEntity?
                sendTransferMessage(targetUser, transferResponse)
                // This is published right after the send starts, before the send has finished.
                transferResult.value = response
            } else {
                // On failure only a toast is shown, and transferResult keeps its previous value.
                ToastUtils.showShort(response.msg)
            }
            // Reached on both branches, so the dialog from showDialog is closed after success or
            // failure.
            dismissDialog()
        }
    }
}
