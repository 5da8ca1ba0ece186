/*
 * Wraps the home-screen calls of the HomeApi Retrofit service for callers that run in coroutines.
 * The service is built once, on first use, and each public suspend method runs one service call
 * inside the inherited request block and returns that block's typed response.
 */
package app.cylatix.syveza.mvvm.repository

import api.HomeApi
import app.config.ApiConfig
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.HomeNearbyEntity
import app.cylatix.syveza.entity.VideoStreamList
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.RecommendBean

class HomeRepository : RetrofitRepository() {

    /**
     * Created through createService on first access, so constructing the repository does not build
     * the service.
     */
    private val mHomeService by lazy { createService(HomeApi::class.java) }

    suspend fun sayHi(targetId: String): BaseResponse = request {
        homeServiceSayHi(targetId)
    }

    /**
     * The caller's targetId is sent as the service's userId parameter.
     */
    private suspend fun homeServiceSayHi(targetId: String): BaseResponse =
        mHomeService.sayHi(userId = targetId)

    /** 獲取視頻流列表 */
    suspend fun getVideoStream(): DataResponse<VideoStreamList> = request {
        mHomeService.getVideoStream()
    }

    /** 推薦列表 */
    suspend fun getRecommendList(
        offset: Int, aiChat: Boolean, areaId: Int
    ): DataResponse<RecommendBean.DataBean> = request {
        // The endpoint URL is read from ApiConfig on each call and passed to the service as an
        // argument.
        val url = ApiConfig.UserListEndpoints.recommendListUrl
        mHomeService.getRecommend(url, offset, aiChat, areaId)
    }

    /** 地區列表 */
    suspend fun getAreaList(): DataResponse<ListResponse<AreaListEntity>> = request {
        mHomeService.getAreaList()
    }

    /** 附近列表 */
    suspend fun getNearbyList(offset: Int): DataResponse<ListResponse<HomeNearbyEntity>> = request {
        // The caller's offset is passed unchanged as the service's offset argument.
        mHomeService.getNearbyList(offset = offset)
    }

}
