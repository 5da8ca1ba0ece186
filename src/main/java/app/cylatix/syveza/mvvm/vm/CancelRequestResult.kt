/*
 * Cancels the call request with the given id for the signed-in user.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.base.BaseResponse
import com.syveza.app.mvp.application.MyApplication

suspend fun cancelRequestResult(vm: VideoCallVM, callId: String): BaseResponse {
    return vm.mCallRepository.cancelRequest(callId, MyApplication.currentUser.id.toString())
}
