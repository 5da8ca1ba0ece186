/*
 * A singleton repository that turns app features into calls on one Retrofit service interface,
 * created lazily on first use: configs, gifts, location, device and event reporting, call
 * feedback, translation and file transfer. Most methods pass their call through the inherited
 * request wrapper and return its response type. downloadAnim, getLocation and uploadFile catch
 * failures themselves instead: they return null, a success Response with a null body, or a
 * BaseResponse built from the exception. Downloaded animation files are cached on disk under an
 * MD5-derived name, so a repeated URL is served without the network. Callers get the shared
 * instance from getInstance, since the constructor is private.
 */
package app.cylatix.syveza.mvvm.repository

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.entity.CallEventEntity
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.entity.FBReferrer
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.LocationEntity
import app.cylatix.syveza.entity.VideoCallFeedbackAwardEntity
import app.cylatix.syveza.entity.VideoCallFeedbackEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.FileIOUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.WelcomeSplashBean
import api.AppApi
import provider.AppEntityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.security.MessageDigest
import java.util.HashMap
import java.util.Locale

class CommonRepository private constructor() : RetrofitRepository() {

    /**
     * Built on first access, so createService runs at most once per repository instance.
     */
    private val commonService: AppApi by lazy {
        createService(AppApi::class.java)
    }
    /**
     *
     * 发送聊天室心跳
     *
     * */
    suspend fun sendChatRoomHeart(params: HashMap<String, Any>): BaseResponse {
        return request{ commonService.sendChatRoomHeart(map = params) }
    }

    /**
     * 更新位置信息
     * */
    suspend fun updateLocation(longitude: Double?, latitude: Double?): BaseResponse {
        return request { commonService.updateLocation(longitude = longitude, latitude = latitude) }
    }

    /**
     * 用户配置
     */
    suspend fun getUserConfig(): DataResponse<UserConfigBean.DataBean> {
        return request { commonService.getUserConfig() }
    }

    /**
     * 系统开屏配置
     */
    suspend fun getSystemConfig(): DataResponse<WelcomeSplashBean.DataBean> {
        return request { commonService.getSystemConfig() }
    }

    /**
     * 直播间礼物列表
     */
    suspend fun getLiveGiftList(): DataResponse<VideoGiftEntity> {
        return request { commonService.getLiveGiftList() }
    }

    /**
     * 动画素材缓存目录
     */
    private val animDir by lazy {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        val rootDir = MyApplication.instance.getExternalFilesDir(null) ?: MyApplication.instance.filesDir
        File(rootDir, "anim")
    }

    /**
     * Hashes the UTF-8 bytes and renders each of the 16 digest bytes as two lowercase hex digits,
     * giving a 32-character name that is the same for the same URL.
     */
    fun md5(str: String): String {
        val md5 = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        return md5.fold("") { acc, byte -> acc + "%02x".format(byte) }
    }

    suspend fun downloadAnim(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        try {
            if (!animDir.exists()) animDir.mkdirs()
            // The name is the URL's hash plus everything from the first '.' in the URL onward; a
            // URL with no '.' makes substring(-1) throw, which the catch below turns into null.
            val filePath = md5(url) + url.substring(url.indexOf("."))
            val file = File(animDir, filePath)
            // Returns null for any name whose canonical path would fall outside the anim
            // directory, such as one containing "..".
            if (!file.canonicalPath.startsWith(animDir.canonicalPath + File.separator)) return null
            // Cache hit: an existing file for this URL is returned without downloading.
            if (file.exists()) return file.absolutePath
            val responseBody = withContext(Dispatchers.IO) {
                commonService.downloadFile(url)
            }
            // The whole body is read into memory before it is written to the file.
            val writeSuccess = FileIOUtils.writeFileFromBytesByStream(file, responseBody.bytes())
            return if (writeSuccess) file.absolutePath else null
        } catch (e: Exception) {
            // Any failure here gives null, the same as an empty or null URL.
            return null
        }
    }

    /**
     * FB广告
     */
    suspend fun getPixelToken(pixelId: String): DataResponse<FBReferrer> {
        return request { commonService.getPixelToken(pixelId) }
    }

    /**
     * 获取文件上传TOKEN
     */
    suspend fun getFileToken(content: String): DataResponse<UploadImageBean.DataBean> {
        return request { commonService.getFileToken(body = createFormBody(content)) }
    }

    /**
     * 设备信息上报
     */
    suspend fun uploadDevice(): BaseResponse {
        // Builds the form from the cached device entity; adChannel is always sent empty.
        val appEntityProvider = AppEntityProvider.getInstance()
        val appEntity = appEntityProvider.appEntity
        val params = HashMap<String, Any?>()
        params["brand"] = appEntity.brand
        params["model"] = appEntity.model
        params["userAgent"] = appEntity.userAgent
        params["oaid"] = appEntity.oaid
        params["imei"] = appEntity.imei
        params["androidId"] = appEntity.androidId
        params["adChannel"] = ""
        params["mac"] = appEntity.macAddress
        val referrer = appEntityProvider.getString("install_referrer")
        // With no stored install referrer, the literal "hasReferrer=false" is sent so the server
        // still receives a referrer field.
        params["referrer"] = if (referrer.isNullOrEmpty()) "hasReferrer=false" else referrer
        return request {
            // Values the device has not got (null) are left out of the form.
            commonService.uploadDevice(options = params.filterValues { it != null }.mapValues { it.value!! }).also {
                // The uploadDevice flag is recorded only for a successful response, so a failed
                // upload leaves it unset.
                if (it.isSuccess) {
                    AppEntityProvider.getInstance().setFlag("uploadDevice")
                }
            }
        }
    }

    /**
     * 发送礼物
     */
    suspend fun sendGift(
        streamId: String,
        giftId: String,
        total: Int
    ): DataResponse<GiftSendBackBean> {
        return request { commonService.sendGift(streamId = streamId, giftId = giftId, total = total) }
    }

    /**
     * 获取礼物列表
     */
    suspend fun getGiftList(): DataResponse<ListResponse<GiftBean>> {
        return request { commonService.getGiftList() }
    }

    /**
     * 获取用户归属地
     */
    suspend fun getLocation(): Response<LocationEntity> {
        // Not wrapped in request: any exception becomes a 200 Response with a null body, so
        // callers must check the body for null rather than rely on isSuccessful.
        try {
            return commonService.getLocation()
        } catch (e: Exception) {
            return Response.success<LocationEntity>(200, null)
        }
    }

    /**
     * 获取游戏
     */
    suspend fun getGame(): DataResponse<GameEntity> {
        return request { commonService.getGame() }
    }

    suspend fun customerService(userId: Long): DataResponse<CustomerServiceEntity> =
        request { commonService.customerService(userId = userId) }

    /**
     * 根据key上传文件内容
     */
    suspend fun uploadFile(key: String, uri: String): BaseResponse {
        try {
            val parseUri = if (uri.startsWith(File.separator)) {
                Uri.fromFile(File(uri))
            } else {
                Uri.parse(uri)
            }
            val contentResolver = BaseApplication.getInstance().contentResolver
            var mimeType: String? = null
            // Content URIs get their type from the resolver; other URIs get it from their
            // extension, lowercased, e.g. "a.JPG" gives "jpg" and then image/jpeg.
            if (parseUri.scheme == ContentResolver.SCHEME_CONTENT) {
                mimeType = contentResolver.getType(parseUri)
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(parseUri.toString())
                mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            }
            var bytes: ByteArray? = null
            // 读取失败时忽略，内容为空会在下面失败
            try {
                bytes = contentResolver.openInputStream(parseUri)!!.use { it.readBytes() }
            } catch (e: Exception) {
            }
            // If the read above failed, bytes is still null and the NPE here is caught below; a
            // null mime type sends the body without a content type.
            val fileBody = bytes!!.toRequestBody(mimeType?.toMediaTypeOrNull())
            val response = commonService.uploadFile(key, fileBody)
            // The result carries only the HTTP code and message; the response body is not read.
            return BaseResponse(response.code(), response.message())
        } catch (e: Exception) {
            return BaseResponse(e)
        }
    }

    /**
     * 用户触发类型事件数据上报
     * */
    suspend fun uploadEvent(body: AppEventEntity) = request {
        commonService.uploadEvent(eventEntity = body)
    }

    /**
     * 根据通话记录id判断是否显示反馈弹窗
     *
     * @param callId 通话记录id
     */
    suspend fun isShowVideoCallFeedback(callId: String): DataResponse<VideoCallFeedbackEntity> {
        return request { commonService.isShowVideoCallFeedback(callId = callId) }
    }

    /**
     * 提交视频通话反馈
     */
    suspend fun submitVideoCallFeedback(
        callId: String,
        reason: Int
    ): DataResponse<VideoCallFeedbackAwardEntity> {
        return request {
            commonService.submitVideoCallFeedback(callId = callId, reportReason = reason)
        }
    }

    /**
     * 发送礼物（背包）
     */
    suspend fun sendGift(
        giftId: String,
        number: Int,
        callId: String,
        backpack: String
    ): DataResponse<GiftSendBackBean.DataBean> {
        // Fields are joined into a form string, e.g. giftId=7, number=1, callId=c1, backpack=1
        // gives "giftId=7&number=1&callId=c1&backpack=1".
        return request {
            val body =
                createFormBody("giftId=$giftId&number=$number&callId=${callId}&backpack=$backpack")
            commonService.sendGift(body = body)
        }
    }

    /**
     * 翻译
     */
    suspend fun translate(content: String): DataResponse<TranslateBean.DataBean> {
        return request { commonService.translate(text = content) }
    }

    /**
     * 上报通话事件
     */
    suspend fun reportCallEvent(callEvents: List<CallEventEntity>): BaseResponse {
        // The events are sent as one body map under the single key "list".
        return request { val queryMap = HashMap<String, Any>()
            queryMap["list"] = callEvents
            commonService.reportCallEvent(body = queryMap) }
    }

    /**
     * 提供单例调用方法
     */
    companion object {
        /**
         * Holds the shared repository once getInstance has created it.
         */
        private var instance: CommonRepository? = null

        fun getInstance(): CommonRepository {
            if (instance == null) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building another instance.
                synchronized(CommonRepository::class.java) {
                    if (instance == null) {
                        instance = CommonRepository()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 根据通话对象获取聊天配置
     */
    suspend fun getChatConfig(targetId: String): DataResponse<ChatConfigEntity> {
        // The target's id is sent as the service's userId parameter.
        return request { commonService.getChatConfig(userId = targetId) }
    }

}
