/*
 * Runs the splash screen: results from the view model's endpoint and config loads both go to one
 * handler. On a usable response, that handler sets up the Facebook SDK, the app JSON config and
 * the attribution tracker, shows the splash image, and then routes by the stored login token.
 * Endpoint results also schedule a heartbeat and, after 3 seconds, a device activation call. A
 * logged-in user missing a nickname or gender is fetched again, and that result picks the main or
 * the sex-selection screen. Each failure shows a confirm dialog whose action sets the view model
 * state and retries.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.api2.UserApi
import app.syveza.core.HeartbeatScheduler
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.AppJsonConfig
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.SplashVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import rxutil.RxSchedulers
import app.recharge.ConfirmDialog
import app.sdk.ResultCallback
import app.sdk.SdkConfig
import app.sdk.SolarTracker
import app.ui.binding.WelcomeBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.WelcomeSplashBean
import com.facebook.FacebookSdk
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import utils.CacheUtils
import io.reactivex.Observable

class SplashUI : TransparentStatusBar2UI<WelcomeBinding>() {

    private val viewModel: SplashVM by viewModels()

    override fun initData() {
        super.initData()
        viewModel.initEndPoint()
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        // Every emission here schedules another delayed activation and another heartbeat, while
        // config emissions only go through the shared handler.
        viewModel.endPointLiveData.observe(this) { response ->
            Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe {
                    UserApi.activateDevice(false, null)
                }
            HeartbeatScheduler.scheduleHeartbeat()
            handleSplashResponse(response)
        }

        viewModel.configLiveData.observe(this) { response ->
            handleSplashResponse(response)
        }
        viewModel.userLiveData.observe(this) { response ->
            if (response.isSuccess) {
                val user = response.data
                // Both nickname and gender must be non-empty, so a null data object or null nested
                // user counts as incomplete and goes to sex selection.
                if (!user?.user?.nickname.isNullOrEmpty() && !user?.user?.gender.isNullOrEmpty()) {
                    ActivityRouteUtils.openMain(this)
                    finish()
                } else {
                    ActivityRouteUtils.openSelectSex(this)
                    finish()
                }
            } else {
                ConfirmDialog.factory.show(
                    supportFragmentManager, R.string.e5, R.string.e4, false
                ) {
                    // State 2 marks a retry after the user request failed, while the splash data
                    // handler below uses 1.
                    viewModel.state = 2
                    viewModel.retryData(viewModel.state)
                }
            }
        }
    }

    private fun handleSplashResponse(response: DataResponse<WelcomeSplashBean.DataBean>?) {
        // A null response or null data is handled like an unsuccessful one, showing the same
        // dialog with retry state 1.
        if (response?.data == null) {
            ConfirmDialog.factory.show(
                supportFragmentManager,
                R.string.e5,
                R.string.e4,
                false
            ) {
                viewModel.state = 1
                viewModel.retryData(viewModel.state)
            }
            return
        }
        val isSuccess = response.isSuccess
        if (isSuccess) {
            try {
                // The fallback applies only when facebookAppId is null. In that case the non-null
                // assertion on the next line throws, and the catch skips the rest of this setup.
                MyApplication.getInstance().deviceToken =
                    response.data?.facebookAppId ?: 10086.toString()
                FacebookSdk.setApplicationId(response.data!!.facebookAppId!!)
                FacebookSdk.setClientToken(response.data!!.facebookClientToken);
                FacebookSdk.sdkInitialize(applicationContext, null);
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                MyApplication.getInstance().jsonConfig = Gson().fromJson(
                    response.data!!.appJsonConfig,
                    AppJsonConfig::class.java
                )
                val config = SdkConfig.SdkConfigBuilder()
                    .setAppId(response.data!!.facebookAppId!!)
                    .build()
                config.listener = AttributionListener()
                // The attribution key is stored under "solar_key" before the tracker is
                // initialized with the same value.
                SPUtils.getInstance().put("solar_key", response.data!!.otherAttributionKey)
                SolarTracker.getInstance().initializeWithoutUserId(
                    applicationContext,
                    response.data!!.otherAttributionKey,
                    config
                ) { resultCode: Int ->
                    if (resultCode == 0) {
                        LogUtils.e("Solar初始化成功")
                    } else {
                        LogUtils.e("Solar初始化失败")
                    }
                }
            } catch (e: Exception) {
                // Setup errors are only logged, so the splash image and login check still run
                // afterwards.
                LogUtils.e(e.toString())
            }
            // Loading is skipped when the splash image URL is null.
            response.data?.splash?.image?.let { url ->
                ImageLoader2.load(this, response.data?.splash?.image, viewBinding.ivWelcome)
            }

            checkLogin()
        } else {
            ConfirmDialog.factory.show(
                supportFragmentManager, R.string.e5, R.string.e4, false
            ) {
                viewModel.state = 1
                viewModel.retryData(viewModel.state)
            }
        }
    }

    fun checkLogin() {
        // 检查是否登录
        val token: String? = CacheUtils.getString("login_user_token")
        // A null or empty token sends the user to phone login.
        if (token.isNullOrEmpty()) {
            ActivityRouteUtils.openLoginForPhone(this)
            finish()
        } else {
            val user = MyApplication.getCurrentUser()
            // 检查用户是否完善信息
            if (!user?.nickname.isNullOrEmpty() && !user?.gender.isNullOrEmpty()) {
                ActivityRouteUtils.openMain(this)
                finish()
            } else {
                // The fetched user comes back through userLiveData, whose observer finishes the
                // routing.
                viewModel.getUser()
            }
        }
    }

    /**
     * On success, the attribution JSON is posted as text on the "upload_solar_attribution" bus
     * key, and error codes are ignored.
     */
    class AttributionListener : ResultCallback {

        override fun onSuccess(result: JSONObject?) {
            result?.let {
                LiveDataBus.with<String>("upload_solar_attribution")
                    .postValue(result.toString());
            }
        }

        override fun onError(errorCode: Int) {
        }
    }
}
