/*
 * Fetches unread system messages via SystemMessageApi inside the inherited request block, using a
 * service created lazily on first use.
 */
package app.cylatix.syveza.mvvm.repository

import api.SystemMessageApi
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MessageSystemBean

class MessageRepository : RetrofitRepository() {
    private val mMessageService: SystemMessageApi by lazy {
        createService(SystemMessageApi::class.java)
    }


    suspend fun getSystemUnreadMessage(): DataResponse<MessageSystemBean.DataBean> =
        request {
            mMessageService.getSystemUnreadMessage()
        }
}
