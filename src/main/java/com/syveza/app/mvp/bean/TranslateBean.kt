package com.syveza.app.mvp.bean

import java.io.Serializable

class TranslateBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
