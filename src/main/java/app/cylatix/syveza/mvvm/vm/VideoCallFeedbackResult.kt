/*
 * Asks vm.commonRepository whether feedback should be shown for the call callId.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.base.DataResponse

suspend fun videoCallFeedbackResult(vm: VideoCallVM, callId: String): DataResponse<VideoCallFeedbackEntity> {
    return vm.commonRepository.isShowVideoCallFeedback(callId)
}
