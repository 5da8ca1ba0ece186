/*
 * Wraps the live-stream API in suspend functions: each fetches the one lazily built service, calls
 * a single endpoint with its arguments passed by name, and returns whatever the inherited request
 * helper gives back for that call.
 */
package app.cylatix.syveza.mvvm.repository

import api.LiveStreamApi as VideoStreamApi
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.UserSignEntity
import app.cylatix.syveza.entity.WatchLiveEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse

class VideoStreamRepository : RetrofitRepository() {
    /**
     * The service is built by createService on first access and then reused. Kotlin's default lazy
     * is synchronized, so concurrent first calls still create only one instance.
     */
    private val serviceLazy = lazy { createService(VideoStreamApi::class.java) }

    fun getVideoStreamService(): VideoStreamApi = serviceLazy.value

    suspend fun quitLiveStream(userId: Long): BaseResponse = request {
        getVideoStreamService().quitLiveStream(userId = userId)
    }

    suspend fun getOnlineList(offset: Int): DataResponse<ListResponse<LiveStreamUserEntity>> = request {
        getVideoStreamService().getOnlineList(offset = offset)
    }

    suspend fun getMessageOnlineList(limit: Int): DataResponse<ListResponse<LiveStreamUserEntity>> = request {
        getVideoStreamService().getMessageOnlineList(limit = limit)
    }

    /**
     * Both streamId and message may be null and are passed on unchanged, with no check here.
     */
    suspend fun checkPreVideoStreamIm(streamId: String?, message: String?): BaseResponse = request {
        getVideoStreamService().checkPreVideoStreamIm(streamId = streamId, message = message)
    }

    suspend fun enterLiveStream(userId: Long): DataResponse<WatchLiveEntity> = request {
        getVideoStreamService().enterLiveStream(userId = userId)
    }

    suspend fun refreshUserSign(): DataResponse<UserSignEntity> = request {
        getVideoStreamService().refreshUserSign()
    }
}
