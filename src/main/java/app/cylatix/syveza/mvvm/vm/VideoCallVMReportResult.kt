/*
 * Reports the given call id through the call repository and returns its response.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.BaseResponse

private suspend fun VideoCallVM.videoCallVMReportResult(callId: String): BaseResponse =
    mCallRepository.reportCall(callId)
