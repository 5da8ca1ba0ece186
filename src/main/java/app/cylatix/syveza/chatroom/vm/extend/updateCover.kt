package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.BaseResponse

/**
 * Uploads the cover file at coverPath to the given url.
 */
suspend fun ChatRoomVM.updateCover(url: String, coverPath: String): BaseResponse{
    // The upload itself is done in commonRepository, not chatRoomRepository.
    return commonRepository.uploadFile(url, coverPath)
}
