/*
 * Fetches the live gift data as a single VideoGiftEntity through vm.commonRepository.
 */
package app.cylatix.syveza.mvvm.vm

import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.DataResponse

suspend fun liveGiftListResult(vm: VideoCallVM): DataResponse<VideoGiftEntity> {
    return vm.commonRepository.getLiveGiftList()
}
