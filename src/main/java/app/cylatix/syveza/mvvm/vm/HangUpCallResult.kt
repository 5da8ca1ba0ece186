/*
 * Hangs up the call identified by vm.eveCallId as the signed-in user.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication

suspend fun hangUpCallResult(vm: VideoCallVM): DataResponse<CallEntity?> {
    // Unlike acceptCallResult, the call id comes from eveCallId rather than callEntity.
    return vm.mCallRepository.hangUpCall(vm.eveCallId.toString(), MyApplication.currentUser.id.toString())
}
