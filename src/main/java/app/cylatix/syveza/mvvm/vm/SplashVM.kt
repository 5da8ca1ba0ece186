/*
 * Drives the splash screen's startup. It finds a reachable endpoint through the application's
 * endpoint selector, then loads the system config and the user, and publishes each result through
 * LiveData for the screen to observe. initEndPoint tries the host list and then the IP list.
 * retryData re-resolves the hostname and then either refreshes config or loads the user, depending
 * on the requested step. Network work runs inside withIoContext, and the reTry counter is shared
 * across retryData calls.
 */
package app.cylatix.syveza.mvvm.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.endpoint.selection.Result
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.base.common.base.BaseApplication
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.WelcomeSplashBean
import com.example.common.base.mvvm.BaseVM
import util.JsonUtil

class SplashVM : BaseVM() {
    private val commonRepository by lazy { CommonRepository.getInstance() }
    private val userRepository by lazy { UserRepository() }
    private val endPointLauncher by lazy {
        MyApplication.getEndpointSelectorLauncher()
    }
    val configLiveData = MutableLiveData<DataResponse<WelcomeSplashBean.DataBean>>()
    val userLiveData = MutableLiveData<DataResponse<MyUserBean.DataBean>>()
    val endPointLiveData = MutableLiveData<DataResponse<WelcomeSplashBean.DataBean>>()

    fun initEndPoint() {
        launch {
            withIoContext {
                var responseBody: String? = ""
                var endPointResult: Result? = null
                var i = 0
                // Indexes 0 and 1 use the host list and index 2 uses the IP list; the loop stops
                // at the first non-empty body.
                for (index in 0..2) { // retry 3 times
                    i = index
                    endPointResult = if (index <= 1) { //hostList 2 times
                        endPointLauncher.resetHostnameFromHostList()
                    } else { //ipList 1 times
                        endPointLauncher.resetHostnameFromIpList()
                    }

                    responseBody = endPointResult.responseBody
                    // The dialog appears once the second attempt has run, even if that attempt
                    // succeeded, and is dismissed after the loop.
                    if (i == 1) {
                        showDialog()
                    }

                    if (!TextUtils.isEmpty(responseBody)) {
                        break
                    }
                }
                dismissDialog()
                // postValue is used because this runs inside the IO block; if all three attempts
                // return empty bodies, the parsed result carries code -1.
                endPointLiveData.postValue(parseDataResponse(responseBody))
                endPointResult?.let {
                    // i is the last attempted index (0 to 2) and is reported as the retry count.
                    endPointLauncher.reportStartup(i, "auto_startup_retry", it)
                }
            }
        }
    }

    fun retryData(nextType: Int) {
        launch {
            // The counter only grows, so each report carries the total number of retryData calls
            // so far.
            reTry++
            val endPointResult = withIoContext {
                endPointLauncher.resetHostname()
            }
            // Type 1 treats the hostname-reset body as the config response, type 2 loads the user,
            // and any other value only resets and reports.
            if (nextType == 1) {
                val responseBody = endPointResult.responseBody
                parseDataResponse(responseBody).apply {
                    if (isSuccess) {
                        // A missing data object leaves snapshots allowed.
                        BaseApplication.setAllowSnapshot(data?.allowSnapshot ?: true)
                    }
                    configLiveData.value = this
                }
            } else if (nextType == 2) {
                getUser()
            }
            endPointLauncher.reportStartup(reTry, "user_startup_retry", endPointResult)
        }
    }

    fun getUser() {
        launch {
            val user = withIoContext {
                userRepository.getUser2()
            }
            userLiveData.value = user
        }
    }

    private var reTry = 0
    fun getSystemConfig() {
        launch {
            val result = withIoContext {
                commonRepository.getSystemConfig()
            }
            if (result.isSuccess) {
                BaseApplication.setAllowSnapshot(result.data?.allowSnapshot ?: true)
            }
            configLiveData.value = result
        }
    }

    /**
     * Returns DataResponse(-1) when the body is empty or outer parsing throws. The inner step
     * re-serializes data to convert it into DataBean, and keeps the untyped data if that
     * conversion fails.
     */
    private fun parseDataResponse(responseBody: String?): DataResponse<WelcomeSplashBean.DataBean> {
        var dr: DataResponse<WelcomeSplashBean.DataBean> = DataResponse(-1)
        try {
            if (TextUtils.isEmpty(responseBody)) {
                return dr
            }
            dr = JsonUtil.parseObject(responseBody, DataResponse::class.java)
                    as DataResponse<WelcomeSplashBean.DataBean>
            try {
                dr.data = JsonUtil.fromJson(JsonUtil.toJson(dr.data), WelcomeSplashBean.DataBean::class.java)
            } catch (e:Exception) {
                // keep the response without typed data
            }
        } catch (ignore: Exception) {
        }
        return dr
    }
}
