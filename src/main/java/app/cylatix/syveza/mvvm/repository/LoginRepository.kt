/*
 * Sends device and phone login requests through the LoginApi service, each inside the inherited
 * request block. Device login builds a signed body, serializes it to JSON, encrypts it with
 * RsaUtil and sends the result as a plain body.
 */
package app.cylatix.syveza.mvvm.repository

import android.os.Build
import api.LoginApi
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.util.AppInfo
import com.blankj.utilcode.util.EncryptUtils
import com.syveza.app.mvp.bean.DeviceLoginBody
import app.syveza.core.RsaUtil
import util.JsonUtil
import provider.AppEntityProvider

/**
 * 设备登录和手机登录接口。
 */
class LoginRepository : RetrofitRepository() {
    private val mLoginService: LoginApi by lazy {
        createService(LoginApi::class.java)
    }


    /** 设备登录 */
    suspend fun deviceLogin(): DataResponse<Any> = request {

        val channelName = AppInfo.channelName
        val time = System.currentTimeMillis()
        // Throws NullPointerException if the registration id has not been set.
        val deviceId = AppEntityProvider.instance.appEntity.registrationId!!
        val deviceName = Build.BRAND
        val deviceModel = Build.MODEL
        // The sign is the MD5 hex of the channel name followed by this timestamp, and the same
        // timestamp goes in the body, so both must use one value.
        val sign = EncryptUtils.encryptMD5ToString((channelName + time).toByteArray())

        val data = RsaUtil.encrypt(JsonUtil.toJson(
            DeviceLoginBody(
                deviceId = deviceId,
                brand = deviceName,
                model = deviceModel,
                sign = sign,
                timestamp = time
            )
        ))
        // Throws if RsaUtil.encrypt returned null.
        mLoginService.deviceLogin(body = createPlainBody(data!!))
    }

     suspend fun phoneLogin() : DataResponse<Any> = request {
         mLoginService.phoneLogin(body = createPlainBody(""))
    }

}
