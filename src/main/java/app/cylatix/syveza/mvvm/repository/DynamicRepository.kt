/*
 * Turns post actions and the post list into suspend calls. Each method hands its arguments to the
 * lazily built DynamicApi service inside request and returns that call's response.
 */
package app.cylatix.syveza.mvvm.repository

import api.DynamicApi
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.MyDynamicBean

class DynamicRepository : RetrofitRepository() {
    /**
     * The service is made by createService on first access only, so creating the repository builds
     * no service.
     */
    private val mDynamicService: DynamicApi by lazy { createService(DynamicApi::class.java) }

    suspend fun unLike(id: String): BaseResponse = request { mDynamicService.unLike(postId = id) }

    suspend fun like(id: String): BaseResponse = request { mDynamicService.like(postId = id) }

    suspend fun delete(id: String): BaseResponse = request { mDynamicService.delete(postId = id) }

    /**
     * The userId may be null and is passed on unchanged, along with offset.
     */
    suspend fun getDynamicList(userId: String?, offset:Int): DataResponse<MyDynamicBean.DataBean> = request { mDynamicService.getDynamicList(userId = userId, offset = offset) }
}
