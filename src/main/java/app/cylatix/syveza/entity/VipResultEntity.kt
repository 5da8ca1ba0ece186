/*
 * A nullable data wrapper holding two bonuses as nullable strings, all read-only and null until
 * filled in.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/** The "NIM/vip/purchase/success" push: the bonuses the new VIP brings. */
class VipResultEntity : Serializable {
    val data: DataBean? = null

    class DataBean : Serializable {
        val clickHiBonus: String? = null
        val matchBonus: String? = null
    }
}
