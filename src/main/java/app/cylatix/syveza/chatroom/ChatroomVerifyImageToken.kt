/*
 * Adds an extension call on the verify repository that sends the file extension and label as a map
 * body, wrapped by request.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.ChatroomImageTokenResponse
import app.cylatix.syveza.entity.base.DataResponse

/**
 * 获取图片token
 * @param fileExt 图片后缀
 */
suspend fun ChatroomVerifyRepository.getImageToken(fileExt: String, label: String): DataResponse<ChatroomImageTokenResponse> = request {
    val map = hashMapOf<String, Any>("fileExt" to fileExt, "label" to label)
    verifyService.getImageToken(body = map)
}
