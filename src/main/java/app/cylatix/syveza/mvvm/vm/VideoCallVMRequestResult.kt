package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.CallEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication

/**
 * The user id, the room id and the trace are read at call time, so they must be set before requesting.
 */
private suspend fun VideoCallVM.videoCallVMRequestResult(): DataResponse<CallEntity?> =
    mCallRepository.requestCall(MyApplication.getCurrentUser().id.toString(), rtcRoomId, extraInfo.orEmpty())
