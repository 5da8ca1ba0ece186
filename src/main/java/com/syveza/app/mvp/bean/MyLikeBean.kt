package com.syveza.app.mvp.bean

import java.io.Serializable

class MyLikeBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
