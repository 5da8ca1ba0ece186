package com.syveza.app.mvp.bean

import java.io.Serializable

class BlackListBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
