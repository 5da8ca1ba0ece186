/*
 * Fetches a user's paid album pictures and the album settings, and unlocks a picture by id. Each
 * method is a suspend call wrapped by the inherited request, so HTTP and network failures come
 * back as a DataResponse instead of being thrown. Endpoint URLs come from
 * ApiConfig.PaidAlbumEndpoints and are passed into each call.
 */
package app.cylatix.syveza.mvvm.repository

import api.PrivatePictureApi
import app.config.ApiConfig
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

class PrivatePictureRepository : RetrofitRepository() {
    /**
     * Built on first use, so the shared Retrofit instance only has to exist by the first call, not
     * when the repository is constructed.
     */
    private val mPrivatePictureService by lazy { createService(PrivatePictureApi::class.java) }

    /**
     * 获取图片详情
     */
    suspend fun getPrivatePicture(userId: Long): DataResponse<PrivatePictureBean> {
        return request {mPrivatePictureService.getPrivatePicture(ApiConfig.PaidAlbumEndpoints.listAnchorAlbumUrl,
            userId) }
    }

    /**
     * 获取图片相关配置
     */
    suspend fun getConfig(): DataResponse<PrivatePictureConfigBean> {
        return request { mPrivatePictureService.getPrivatePictureConfig(ApiConfig.PaidAlbumEndpoints.albumConfigUrl) }
    }

    /**
     * 解锁图片
     */
    suspend fun unlock(id: Long): DataResponse<PrivatePictureUnlockBean> {
        // If the server refuses the unlock with an error status and a JSON body, that body is
        // returned as the result.
        return request { mPrivatePictureService.unlockPicture(ApiConfig.PaidAlbumEndpoints.unlockAlbumUrl,
            id) }
    }


}
