/*
 * Retrofit suspend calls for home-screen lists. Each one sends a GET or POST to the URL it is
 * given, which defaults to an ApiConfig.UserListEndpoints value where the method sets one. Results
 * come back wrapped in DataResponse or BaseResponse.
 */
package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeApi {
    // === 首页列表/推荐 ===
    @GET
    suspend fun getNearbyList(
        @Url url: String = app.config.ApiConfig.UserListEndpoints.nearbyListUrl,
        @Query("offset") offset: Int
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<app.cylatix.syveza.entity.HomeNearbyEntity>>

    @POST
    suspend fun sayHi(
        @Url url: String = app.config.ApiConfig.UserListEndpoints.clickHiUrl,
        @Query("userId") userId: String
    ): app.cylatix.syveza.entity.base.BaseResponse

    /**
     * This method has no default URL, so every caller must pass the endpoint. aiChat goes into the
     * query as the text true or false.
     */
    @GET
    suspend fun getRecommend(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("aiChat") aiChat: Boolean,
        @Query("areaId") areaId: Int
    ): app.cylatix.syveza.entity.base.DataResponse<com.syveza.app.mvp.bean.RecommendBean.DataBean>

    @GET
    suspend fun getVideoStream(
        @Url url: String = app.config.ApiConfig.UserListEndpoints.videoStreamListUrl
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.VideoStreamList>

    @GET
    suspend fun getAreaList(
        @Url url: String = app.config.ApiConfig.UserListEndpoints.listTabsUrl
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<app.cylatix.syveza.entity.AreaListEntity>>

}
