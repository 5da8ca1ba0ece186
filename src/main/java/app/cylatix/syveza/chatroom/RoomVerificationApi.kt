/*
 * Declares the verification calls: reading a user's role, checking an invitation code, fetching an
 * image upload token and submitting verification data. Each is a suspend Retrofit request whose
 * url defaults to ApiConfig.RoomEndpoints.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.ChatroomImageTokenResponse
import app.cylatix.syveza.chatroom.entity.ChatroomVerificationStatusResponse
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * getImageToken sends its map through QueryMap, so each entry becomes a key=value pair in the URL;
 * the other two writes post their maps as the request body and return only BaseResponse.
 */
interface RoomVerificationApi {

    /**
     * 获取用户角色
     */
    @GET
    suspend fun getUserRole(
        @Url url: String = ApiConfig.RoomEndpoints.userRoleUrl,
        @Query("userId") userId: Long,
    ): DataResponse<ChatroomVerificationStatusResponse>

    /**
     * 验证邀请码
     */
    @POST
    suspend fun verifyInvitationCode(
        @Url url: String = ApiConfig.RoomEndpoints.invitationCodeCheckUrl,
        @Body body: HashMap<String, Any>,
    ): BaseResponse

    /**
     * 获取 图片上传 token
     */
    @GET
    suspend fun getImageToken(
        @Url url: String = ApiConfig.RoomEndpoints.uploadTokenUrl,
        @QueryMap body: HashMap<String, Any>,
    ): DataResponse<ChatroomImageTokenResponse>

    /**
     * 提交数据
     */
    @POST
    suspend fun submitVerification(
        @Url url: String = ApiConfig.RoomEndpoints.maleVerificationSubmitUrl,
        @Body body: HashMap<String, Any>,
    ): BaseResponse
}
