/*
 * Retrofit calls for hidden pictures: they fetch the unlock rules, list one user's hidden pictures
 * and unlock one. No url has a default, so every caller must pass the endpoint.
 */
package api

import app.cylatix.syveza.entity.base.DataResponse

import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * unlockPicture sends id as a multipart part, not a query parameter. The Long is turned into that
 * part by the Retrofit instance's request-body converter.
 */
interface PrivatePictureApi {

    /**
     * 获取隐藏图片解锁规则
     */
    @GET
    suspend fun getPrivatePictureConfig(
        @Url url: String
    ): DataResponse<PrivatePictureConfigBean>


    /**
     * 获取隐藏图片列表
     */
    @GET
    suspend fun getPrivatePicture(
        @Url url: String,
        @Query("userId") userId: Long
    ): DataResponse<PrivatePictureBean>

    /**
     * 解锁套餐
     */
    @POST
    @Multipart
    suspend fun unlockPicture(
        @Url url: String,
        @Part("id") id: Long
    ): DataResponse<PrivatePictureUnlockBean>

}
