package com.syveza.app.mvp.bean

import java.io.Serializable

class WsPaymentSuccessBean : Serializable {
}
