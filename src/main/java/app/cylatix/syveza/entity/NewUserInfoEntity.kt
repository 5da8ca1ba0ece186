/*
 * A Serializable profile record with nested Serializable classes for anchor data and roles; every
 * field is mutable.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

/** A user's profile page: the user, album, counts, follow relation, anchor details and roles. */
class NewUserInfoEntity : Serializable {
    var user: UserBean? = null
    var albums: List<String>? = null
    var fansCount: Int = 0
    var relationStatus: Int = 0
    var wealthLevel: Int = 0
    var charmLevel: Int = 0
    var eveAnchorInfo: EveAnchorInfo? = null
    var role: Role? = null

    class EveAnchorInfo : Serializable {
        /**
         * These prices are nullable, unlike the other numbers here, so a missing price can be told
         * apart from a price of 0.
         */
        var videoCallPrice: Int? = null
        var videoCallVipPrice: Int? = null
        var videoStreamType: Int = 0
        var anchorVideoStreamUrl: String? = null
        var anchorVideoStreamViewed: Boolean = false
    }

    /**
     * Role holds only the currency-trader role, which is itself just a status Int starting at 0.
     */
    class Role : Serializable {
        var currencyTraderRole: CurrencyTraderRole? = null
    }

    class CurrencyTraderRole : Serializable {
        var status: Int = 0
    }
}
