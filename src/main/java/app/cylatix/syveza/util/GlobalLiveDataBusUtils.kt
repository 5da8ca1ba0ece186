/*
 * Registers app-wide LiveDataBus listeners. Attribution strings are reported through UserApi,
 * coupon and VIP purchase events update the cached user config, and payment success marks the
 * config as paid and reloads it from CommonRepository.
 */
package app.cylatix.syveza.util

import app.api2.UserApi
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.syveza.app.mvp.bean.UserConfigBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 全局LiveDataBus事件注册
 */
object GlobalLiveDataBusUtils {

    /**
     * Every call adds new forever observers, so calling it more than once handles each event more
     * than once.
     */
    fun register() {


        LiveDataBus.with("upload_solar_attribution", String::class.java).observeForever {
            MainScope().launch {

                UserApi.reportAttribution(it)
            }
        }

        LiveDataBus.with("NIM/rechargeCoupons/purchase/success", String::class.java)
            .observeForever(CouponRechargeObserver())

        LiveDataBus.with("NIM/payment/success").observeForever {

            // The flag is set on the cached bean at once; if the reload below fails, this flag is
            // the only change.
            LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.hasPayment = true
            MainScope().launch {
                val commonRepository = CommonRepository.getInstance()
                val userConfigResult = commonRepository.getUserConfig()

                if (userConfigResult.isSuccess) {

                    // postValue replaces the whole bean with fresh server data.
                    LiveDataBus.with("user_config").postValue(
                        UserConfigBean().apply {
                            data = userConfigResult.data
                        }
                    )

                }
            }


        }

        LiveDataBus.with("NIM/vip/purchase/success").observeForever(VipPurchaseObserver())
    }


}
