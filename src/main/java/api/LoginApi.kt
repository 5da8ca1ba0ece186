/*
 * Retrofit login calls: each is a suspending POST that sends a RequestBody built by the caller.
 */
package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.base.DataResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginApi {

    /**
     * The payload is typed Any, so callers must inspect or cast the data themselves.
     */
    @POST
    suspend fun deviceLogin(
        @Url url: String = ApiConfig.LoginEndpoints.deviceLoginUrl,
        @Body body: RequestBody
    ): DataResponse<Any>

    @POST
    suspend fun phoneLogin(
        @Url url: String = ApiConfig.LoginEndpoints.deviceLoginUrl,
        @Body body: RequestBody
    ): DataResponse<Any>
}
