/*
 * Exposes the match endpoints of MatchApi as suspend functions: random users, match config,
 * starting a typed or random match, and stopping it. Each method passes one service call to the
 * inherited request block and returns its response, so callers need a coroutine.
 */
package app.cylatix.syveza.mvvm.repository

import api.MatchApi
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.syveza.app.mvp.bean.UserBean

class MatchRepository : RetrofitRepository() {
    /**
     * Created by createService on first use, then shared by every method; lazy synchronizes that
     * first creation by default.
     */
    private val mMatchService: MatchApi by lazy {
        createService(MatchApi::class.java)
    }


    suspend fun getRandomUser(): DataResponse<ListResponse<UserBean>> =
        request {
            mMatchService.getRandomUser()
        }

    suspend fun start(type: Int, videoEncoder: String, videoDecoder: String): DataResponse<MatchEntity> =
        request {
            // The service takes the decoder before the encoder.
            mMatchService.start(type = type, videoEncoder = videoDecoder, videoEncoderDup = videoEncoder)
        }

    suspend fun getConfig(): DataResponse<MatchConfigEntity> =
        request {
            mMatchService.getConfig()
        }

    suspend fun startRandomMatch(): DataResponse<LiveStreamUserEntity> =
        request {
            mMatchService.startRandomMatch()
        }

    suspend fun stop(): BaseResponse =
        request {
            mMatchService.stop()
        }
}
