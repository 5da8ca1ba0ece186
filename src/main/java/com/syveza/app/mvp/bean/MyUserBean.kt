package com.syveza.app.mvp.bean

import java.io.Serializable

class MyUserBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
