/*
 * Rejects the given call through the call repository, sending the current user's id, code 0 and a
 * fixed reason text.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.BaseResponse
import com.syveza.app.mvp.application.MyApplication

private suspend fun VideoCallVM.videoCallVMRejectResult(callId: String): BaseResponse =
    mCallRepository.rejectCall(callId, MyApplication.getCurrentUser().id.toString(), 0, "拒绝接听")
