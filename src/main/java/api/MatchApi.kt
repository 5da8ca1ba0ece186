/*
 * Retrofit suspend calls for random matching, each aimed at an ApiConfig.MatchEndpoints URL by
 * default. GETs read the match config and a list of random users. POSTs start a match, start one
 * before payment, or stop it.
 */
package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MatchApi {
    @GET
    suspend fun getConfig(@Url url: String = app.config.ApiConfig.MatchEndpoints.matchPriceUrl): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.MatchConfigEntity>

    @POST
    suspend fun startRandomMatch(@Url url: String = app.config.ApiConfig.MatchEndpoints.beforePaymentStartUrl): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.LiveStreamUserEntity>

    @GET
    suspend fun getRandomUser(@Url url: String = app.config.ApiConfig.MatchEndpoints.randomFetchUrl): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.base.ListResponse<com.syveza.app.mvp.bean.UserBean>>

    /**
     * Both encoder arguments are sent under the same videoEncoder query name. The request
     * therefore carries two videoEncoder entries, videoEncoder first and then videoEncoderDup.
     */
    @POST
    suspend fun start(
        @Url url: String = app.config.ApiConfig.MatchEndpoints.matchStartUrl,
        @Query("type") type: Int,
        @Query("videoEncoder") videoEncoder: String,
        @Query("videoEncoder") videoEncoderDup: String
    ): app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.MatchEntity>

    @POST
    suspend fun stop(@Url url: String = app.config.ApiConfig.MatchEndpoints.matchStopUrl): app.cylatix.syveza.entity.base.BaseResponse
}
