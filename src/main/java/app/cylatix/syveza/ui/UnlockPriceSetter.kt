/*
 * Callback that stores a config's unlockGoldPrice into MyApplication.sessionCode, overwriting the
 * previous value on each invocation.
 */
package app.cylatix.syveza.ui

import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureConfigBean

internal object UnlockPriceSetter :
    Function1<PrivatePictureConfigBean, Unit> {
    override fun invoke(bean: PrivatePictureConfigBean) {
        MyApplication.sessionCode = bean.unlockGoldPrice
    }
}
