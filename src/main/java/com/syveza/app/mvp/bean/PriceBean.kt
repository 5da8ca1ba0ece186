/*
 * The permission sits two levels down, in data.pm; allowed starts as true, and reason stays null
 * unless it is set.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Whether the user may send private messages in a chat, and why not. */
class PriceBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var pm: Pm? = null
    }

    class Pm : Serializable {
        var allowed: Boolean = true
        var reason: String? = null
    }
}
