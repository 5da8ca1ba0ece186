/*
 * A nested, read-only payload: data is null and the two ids and the value keep their zero defaults
 * unless deserialization fills them.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The "NIM/im/intimacy" push: the new intimacy value between two users. */
class IntimacyUpdateBean : Serializable {
    val data: DataBean? = null

    class DataBean : Serializable {
        val fromUserId: Int = 0
        val toUserId: Int = 0
        val value: Double = 0.0
    }
}
