/*
 * Repository that lazily creates a RoomVerificationApi service and offers suspend calls to read a
 * user's role, submit verification details and check an invitation code. Each call runs inside
 * request from RetrofitRepository, and form fields go out as a string-keyed map body.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.entity.ChatroomVerificationStatusResponse
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.RetrofitRepository

class ChatroomVerifyRepository : RetrofitRepository() {

     /**
      * The service is created on the first read of verifyService, not when the repository is
      * built.
      */
     val verifyServiceLazy = lazy {
        createService(RoomVerificationApi::class.java)
    }

    val verifyService
        get() = verifyServiceLazy.value

    suspend fun getUserRole(userId: Long): DataResponse<ChatroomVerificationStatusResponse> = request {
        verifyService.getUserRole(userId = userId)
    }

    suspend fun submitVerification(
        avatar: String,
        nickname: String,
        birthdate: String,
        invitationCode: String,
        gender: String
    ): BaseResponse = request {
        // All five fields go into the body as plain strings, keyed by their parameter names.
        val map = hashMapOf<String, Any>(
            "avatar" to avatar,
            "nickname" to nickname,
            "birthdate" to birthdate,
            "invitationCode" to invitationCode,
            "gender" to gender
        )
        verifyService.submitVerification(body = map)
    }

    suspend fun verifyInvitationCode(invitationCode: String): BaseResponse = request {
        val map = hashMapOf<String, Any>("invitationCode" to invitationCode)
        verifyService.verifyInvitationCode(body = map)
    }


}
