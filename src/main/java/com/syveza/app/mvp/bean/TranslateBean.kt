/*
 * The translation is data.text, and both stay null until they are filled.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A translated text. */
class TranslateBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var text: String? = null
    }
}
