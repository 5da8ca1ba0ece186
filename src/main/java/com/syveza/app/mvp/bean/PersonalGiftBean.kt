package com.syveza.app.mvp.bean

import java.io.Serializable

class PersonalGiftBean : BaseBean() {
    var data: Data? = null

    class Data : Serializable {
    }
}
