/*
 * Reads data.couponAmount from a JSON string and stores it in the cached user_config bean, if one
 * exists. Malformed JSON or missing fields throw and are silently ignored.
 */
package app.cylatix.syveza.util

import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.mvp.bean.UserConfigBean
import org.json.JSONObject

class CouponRechargeObserver : Observer<String> {
    override fun onChanged(value: String) {
        try {
            val jsonObject = JSONObject(value)
            val couponAmount =
                jsonObject.getJSONObject("data").getInt("couponAmount")

            // The bean is changed in place and no new value is posted, so user_config observers
            // are not notified.
            LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.rechargeCouponsCount =
                couponAmount

        } catch (e: Exception) {

        }

    }

}
