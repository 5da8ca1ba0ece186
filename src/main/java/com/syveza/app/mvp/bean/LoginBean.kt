/*
 * A login answer is grouped under data in three nested Serializable parts, and every part and
 * field starts as null, so each must be checked before use. MyUserBean reuses Info as the holder
 * of the same token.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A login result: the user, the IM login token and, after a third-party login, that profile. */
class LoginBean : BaseBean() {
    val data: DataBean? = null

    class DataBean : Serializable {
        val user: UserBean? = null
        val info: Info? = null
        val thirdPartyUserProfile: ThirdPartyUserProfile? = null
    }

    class Info : Serializable {
        val imLoginToken: String? = null
        val vipValidEnd: String? = null
    }

    class ThirdPartyUserProfile : Serializable {
        val avatar: String? = null
        val name: String? = null
    }
}
