/*
 * Sends a gift in the current call: gift id, count and backpack pass straight through, and the
 * call id is eveCallId turned into text.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.GiftSendBackBean

private suspend fun VideoCallVM.videoCallVMSendGiftData(
    giftId: String,
    number: Int,
    backpack: String,
): DataResponse<GiftSendBackBean.DataBean> =
    commonRepository.sendGift(giftId, number, eveCallId.toString(), backpack)
