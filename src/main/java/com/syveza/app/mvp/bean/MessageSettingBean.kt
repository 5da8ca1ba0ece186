package com.syveza.app.mvp.bean

import java.io.Serializable

class MessageSettingBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
    }
}
