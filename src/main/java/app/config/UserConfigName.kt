/*
 * Chooses the config store name, adding the current user's id when it is above zero and using the
 * shared name otherwise.
 */
package app.config

import com.syveza.app.mvp.application.MyApplication

/**
 * 用户配置名称工具类
 */
object UserConfigName {

    /**
     * 用户配置名称
     */
    fun userConfigName(): String = run {
        val currentUser = MyApplication.getCurrentUser()

        if ((currentUser?.id ?: 0L) > 0L) {
            "syveza_config_${MyApplication.getCurrentUser().id}"
        } else {
            "syveza_config"
        }
    }

}
