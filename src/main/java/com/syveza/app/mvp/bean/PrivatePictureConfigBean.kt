/*
 * A bare price with no wrapper; it reads 0 until it is set.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** What unlocking a private picture costs, in gold. */
class PrivatePictureConfigBean : Serializable {
    val unlockGoldPrice: Int = 0
}
