package app.cylatix.syveza.chatroom.entity

import java.io.Serializable

/**
 * A shop item (gift or room background) as nested in gift, gift-wall and background entries:
 * its icon, name and animation resource.
 */
data class ShopItemEntity(
    var itemIcon: String? = null,
    var itemName: String? = null,
    var itemAcg: String? = null,
) : Serializable
