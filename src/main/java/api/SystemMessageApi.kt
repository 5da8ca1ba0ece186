/*
 * Declares a Retrofit suspend call that fetches system unread-message data wrapped in
 * DataResponse.
 */
package api

import app.config.ApiConfig
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MessageSystemBean
import retrofit2.http.GET
import retrofit2.http.Url

/** 获取系统未读消息
 * */
interface SystemMessageApi {

    @GET
    suspend fun getSystemUnreadMessage(
        @Url url: String = ApiConfig.ImEndpoints.notifDataUrl
    ): DataResponse<MessageSystemBean.DataBean>

}
