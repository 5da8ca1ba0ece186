/*
 * name and channels are non-null Strings, so they need no null check; data itself may be null, and
 * money starts at 0.0.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The "NIM/event/3p/report" push: an event to report, its amount and the channels ("all" or a comma list). */
class WsThirdPartyEventReportBean : Serializable {
    val data: DataBean? = null

    class DataBean : Serializable {
        val name: String = ""
        val money: Double = 0.0
        val channels: String = ""
    }
}
