/*
 * Requests upload data from chatRoomRepository.getUploadUrl using modifyRoomTag and the cover's
 * file name; the file itself is never read or sent here.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.entity.FileUploadEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

import com.blankj.utilcode.util.FileUtils

suspend fun ChatRoomVM.uploadCoverFile(coverPath: String): DataResponse<ListResponse<FileUploadEntity>>{
    val tag = modifyRoomTag
    // Only the last path segment is sent, so "/a/b/cover.jpg" becomes "cover.jpg".
    val name = FileUtils.getFileName(coverPath)
    return chatRoomRepository.getUploadUrl(tag, name)
}
