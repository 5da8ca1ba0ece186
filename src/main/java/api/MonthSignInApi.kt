/*
 * Reads and performs the monthly sign-in. Both calls default to one ApiConfig URL, so only GET
 * versus POST tells them apart.
 */
package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface MonthSignInApi {

    @GET
    suspend fun getConfig(
        @Url url: String = ApiConfig.RechargeSignEndpoints.signInfoUrl
    ): DataResponse<MonthSignInConfigEntity>

    /**
     * Returns BaseResponse, so a successful sign-in carries no payload.
     */
    @POST
    suspend fun signIn(
        @Url url: String = ApiConfig.RechargeSignEndpoints.signInfoUrl
    ): BaseResponse
}
