/*
 * The profile is a nullable UserBean inside a nested DataBean, which may itself be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Another user's profile page. */
class OtherUserBean : BaseBean() {
    val data: DataBean? = null

    class DataBean : Serializable {
        val user: UserBean? = null
    }
}
