/*
 * The hang-up response, whose only payload is the ended call, which may be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The answer to a hang-up: the ended call. */
class CallHangUpBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var call: CallBean? = null
    }
}
