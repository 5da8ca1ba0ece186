/*
 * Declares the family calls: paging all families, a family's members and its join requests,
 * reading the config, one family's details and the caller's own families, and posting create,
 * modify, disband, review, apply and leave actions. Every call is a suspend Retrofit request whose
 * url defaults to an ApiConfig.RoomEndpoints entry. Read calls return a DataResponse with a
 * payload, while every POST returns a bare BaseResponse, so no entity comes back from an action.
 */
package app.cylatix.syveza.chatroom

import app.config.ApiConfig
import app.cylatix.syveza.chatroom.entity.FamilyApplyEntity
import app.cylatix.syveza.chatroom.entity.FamilyConfig
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Unlike the wallet record calls, the paging parameters here are non-nullable Int and familyId is
 * a non-nullable Long, so each is always sent. getMyFamilyList takes no query at all, and
 * getFamilyDetails returns the same FamilyListEntity type that getFamilyList pages over. The POST
 * bodies are HashMaps that may hold null values, and their keys are chosen by the caller rather
 * than declared here.
 */
interface FamilyApi {

    /**
     * 获取家族列表
     */
    @GET
    suspend fun getFamilyList(
        @Url url: String = ApiConfig.RoomEndpoints.familyPageUrl,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): DataResponse<ListResponse<FamilyListEntity>>

    /**
     * 创建家族
     */
    @POST
    suspend fun createFamily(
        @Url url: String = ApiConfig.RoomEndpoints.createFamilyUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse

    /**
     * 获取家族配置
     */
    @GET
    suspend fun getFamilyConfig(
        @Url url: String = ApiConfig.RoomEndpoints.familyConfigUrl,
    ): DataResponse<FamilyConfig>

    /**
     * 获取家族详情
     */
    @GET
    suspend fun getFamilyDetails(
        @Url url: String = ApiConfig.RoomEndpoints.maxFamilyUrl,
        @Query("familyId") familyId: Long,
    ): DataResponse<FamilyListEntity>

    /**
     * 获取我的家族列表
     */
    @GET
    suspend fun getMyFamilyList(
        @Url url: String = ApiConfig.RoomEndpoints.familyListJoinUrl,
    ): DataResponse<ListResponse<FamilyListEntity>>

    /**
     * 修改家族设置
     */
    @POST
    suspend fun modifyFamilySetting(
        @Url url: String = ApiConfig.RoomEndpoints.modifyFamilyUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse

    /**
     * 解散家族
     */
    @POST
    suspend fun disbandFamily(
        @Url url: String = ApiConfig.RoomEndpoints.dissolveFamilyUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse


    /**
     * 获取家族成员列表
     */
    @GET
    suspend fun getFamilyMemberList(
        @Url url: String = ApiConfig.RoomEndpoints.familyMemberPageUrl,
        @Query("familyId") familyId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): DataResponse<ListResponse<UserBean>>

    /**
     * 获取家族请求列表
     */
    @GET
    suspend fun getFamilyMemberRequestList(
        @Url url: String = ApiConfig.RoomEndpoints.familyMemberApplyPageUrl,
        @Query("familyId") familyId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): DataResponse<ListResponse<FamilyApplyEntity>>

    /**
     * 接受申请
     */
    @POST
    suspend fun acceptApplication(
        @Url url: String = ApiConfig.RoomEndpoints.reviewFamilyApplyUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse

    /**
     * 申请加入家族
     */
    @POST
    suspend fun applyFamily(
        @Url url: String = ApiConfig.RoomEndpoints.familyMemberApplySubmitUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse


    /**
     * 退出家族
     */
    @POST
    suspend fun exitFamily(
        @Url url: String = ApiConfig.RoomEndpoints.leaveFamilyUrl,
        @Body body: HashMap<String, Any?>,
    ): BaseResponse
}
