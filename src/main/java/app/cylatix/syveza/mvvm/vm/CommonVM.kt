/*
 * Runs each server request through the shared common repository inside a coroutine and writes its
 * response into a LiveData field for the screen to observe. The two video-call feedback requests
 * show a dialog before they start and dismiss it after their result has been set. Requests run
 * independently, so no call order is needed, and a new call simply overwrites the previous value.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.example.common.base.mvvm.BaseVM

class CommonVM : BaseVM() {

    /**
     * Fetched from the repository's getInstance only when the first request method runs.
     */
    private val mCommonRepository by lazy {
        CommonRepository.getInstance()
    }

    val uploadDeviceResult = MutableLiveData<BaseResponse>()
    val showFeedbackResult = MutableLiveData<DataResponse<VideoCallFeedbackEntity>?>()
    val submitFeedbackResult = MutableLiveData<DataResponse<VideoCallFeedbackAwardEntity>?>()
    /**
     * 礼物列表
     **/
    val giftLiveData = MutableLiveData<VideoGiftEntity>()
    val sendGiftResult = MutableLiveData<DataResponse<GiftSendBackBean>>()

    /*上报设备信息*/
    fun uploadDevice() {
        // Unlike the other requests, this one is not wrapped in withIoContext.
        launch {
            val result = mCommonRepository.uploadDevice()
            uploadDeviceResult.value = result
        }
    }

    /**
     *  反馈弹窗
     **/
    fun isShowVideoCallFeedback(callId: String) {
        showDialog()
        launch {
            val dataResponse =
                withIoContext {
                    mCommonRepository.isShowVideoCallFeedback(callId)
                }
            // The field is nullable, so observers may receive null here and must handle it.
            showFeedbackResult.value = dataResponse
            dismissDialog()
        }
    }


    /**
     * 提交反馈
     **/
    fun submitVideoCallFeedback(callId: String, reason: Int) {
        showDialog()
        launch {
            val dataResponse = withIoContext { mCommonRepository.submitVideoCallFeedback(callId, reason) }
            submitFeedbackResult.value = dataResponse
            dismissDialog()
        }
    }


    /**
     *  获取礼物列表
     **/
    fun getGiftList() {
        launch {
            val dataResponse = withIoContext {
                mCommonRepository.getLiveGiftList()
            }
            // On failure nothing is posted, so giftLiveData keeps any earlier list and observers
            // get no new notification.
            if (dataResponse.isSuccess) {
                giftLiveData.value = dataResponse.data
            }
        }
    }

    fun sendGift(
        streamId: String,
        giftId: String,
        total: Int
    ) {
        launch {
            val dataResponse = withIoContext {
                mCommonRepository.sendGift(
                    streamId,
                    giftId,
                    total
                )
            }
            // Posted whether or not the send succeeded, so observers check the response
            // themselves.
            sendGiftResult.value = dataResponse
        }
    }


}
