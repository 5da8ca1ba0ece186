package com.syveza.app.mvp.bean

import java.io.Serializable

class LoginCheckPhoneBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
