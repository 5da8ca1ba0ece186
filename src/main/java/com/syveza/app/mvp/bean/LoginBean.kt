package com.syveza.app.mvp.bean

import java.io.Serializable

class LoginBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
