/*
 * Declares two Retrofit suspend calls that post a call's callId as a form field to a hang-up or
 * pick-up endpoint, each returning BaseResponse.
 */
package api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface CallApi2 {
    @FormUrlEncoded @POST
    suspend fun hangUp(
        @Url url: String = app.config.ApiConfig.FreeCallEndpoints.hangUpUrl,
        @Field("callId") callId: String
    ): app.cylatix.syveza.entity.base.BaseResponse

    @FormUrlEncoded @POST
    suspend fun accept(
        @Url url: String = app.config.ApiConfig.FreeCallEndpoints.pickUpUrl,
        @Field("callId") callId: String
    ): app.cylatix.syveza.entity.base.BaseResponse
}
