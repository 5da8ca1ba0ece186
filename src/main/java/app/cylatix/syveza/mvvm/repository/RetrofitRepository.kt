/*
 * Base class for the network repositories. It builds service proxies from one shared Retrofit
 * client, turns strings into request bodies, and wraps suspend calls so that failures come back as
 * DataResponse values.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseRepository
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import http.RetrofitClient

open class RetrofitRepository : BaseRepository() {

    private var pageSize: Int = 10

    fun <T> createService(service: Class<T>): T {
        // The !! throws if the shared client has no retrofit yet, so it must be set before any
        // service is created.
        return RetrofitClient.instance.retrofit!!.create(service)
    }

    /**
     * 用于普通的json post
     */
    fun createPlainBody(content: String): RequestBody {
        return content.toRequestBody(
            "text/plain;charset=utf-8".toMediaType()
        )
    }

    /**
     * 用于form表单的post
     */
    fun createFormBody(content: String): RequestBody {
        return content.toRequestBody(
            "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()
        )
    }

    suspend fun <T : BaseResponse> request(call: suspend () -> T): T {
        return try {
            // Any Exception thrown here is caught and returned as a DataResponse, so callers never
            // see it thrown.
            call()
        } catch (e: HttpException) {
            // A non-empty error body is parsed as the server's response; otherwise the exception is wrapped
            e.response()?.errorBody()?.string()?.let {
               // An empty error body carries no server message, so it falls through to wrapping
               // the HttpException itself.
               if (it.isNotEmpty()){
                   return try {
                       // Gson is given the raw DataResponse class, so the generic payload type is
                       // unknown to it. The cast is unchecked, and every caller shown asks for a
                       // DataResponse.
                       Gson().fromJson(it, DataResponse::class.java) as T
                   }catch (ex:Exception){
                       // A body that is not valid DataResponse JSON wraps the original HTTP
                       // exception, not the parse error.
                       DataResponse<Any>(e) as T
                   }
               }
               return DataResponse<Any>(e) as T
            } ?: DataResponse<Any>(e) as T
        } catch (e: Exception) {
            DataResponse<Any>(e) as T
        }
    }


}
