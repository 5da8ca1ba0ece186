/*
 * The push's data is a GiftBean itself, with no nested wrapper, and it may be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The "NIM/gift/askFor" push: the gift the other side asks for. */
class WsGiftBean : Serializable {
    var data: GiftBean? = null
}
