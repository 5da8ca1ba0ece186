/*
 * All launch settings sit in data and every one is nullable. allowSnapshot is a Boolean? so a
 * missing value stays null rather than false, and the splash picture sits one level deeper, in
 * Splash.image.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The launch config: SDK keys, the app's JSON config, the splash picture and the screenshot rule. */
class WelcomeSplashBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var facebookAppId: String? = null
        var facebookClientToken: String? = null
        var appJsonConfig: String? = null
        var otherAttributionKey: String? = null
        var allowSnapshot: Boolean? = null
        var splash: Splash? = null

        class Splash : Serializable {
            var image: String? = null
        }
    }
}
