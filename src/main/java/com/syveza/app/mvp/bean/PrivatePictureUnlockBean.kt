/*
 * Holds only an id, 0 until set, with no data wrapper and no BaseBean.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The answer to unlocking a private picture. */
class PrivatePictureUnlockBean : Serializable {
    val id: Long = 0
}
