/*
 * Accepts the view model's current call on behalf of the signed-in user.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication

suspend fun acceptCallResult(vm: VideoCallVM): DataResponse<CallEntity?> {
    // Throws if vm.callEntity is still null.
    return vm.mCallRepository.acceptCall(vm.callEntity!!.eveRecord.id.toString(), MyApplication.currentUser.id.toString())
}
