/*
 * On a VIP purchase event, sets the current user's vipLevel to 1 and turns off the first-VIP
 * prompt in the cached config.
 */
package app.cylatix.syveza.util

import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean

class VipPurchaseObserver : Observer<Any> {
    override fun onChanged(value: Any?) {

        MyApplication.getCurrentUser().vipLevel = 1

        LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data
            ?.showFirstVipPrompt = false

    }

}
