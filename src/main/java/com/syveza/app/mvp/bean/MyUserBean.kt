/*
 * Pairs the UserBean with LoginBean.Info, the same token holder that a login answer uses; either
 * may be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The signed-in user, with the IM login token. */
class MyUserBean : BaseBean() {
    val data: DataBean? = null

    class DataBean : Serializable {
        val user: UserBean? = null
        val info: LoginBean.Info? = null
    }
}
