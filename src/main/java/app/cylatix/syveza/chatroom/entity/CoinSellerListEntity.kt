package app.cylatix.syveza.chatroom.entity

import com.syveza.app.mvp.bean.UserBean

/** A coin seller (trader) and the user behind it. */
data class CoinSellerListEntity(
    var miniUser: UserBean? = null,
)
