/*
 * The amount is data.money, a Double that reads 0.0 until it is filled.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** The "NIM/payment/success" push: the amount paid. */
class WsPaymentSuccessBean : Serializable {
    val data: DataBean? = null

    class DataBean : Serializable {
        val money: Double = 0.0
    }
}
