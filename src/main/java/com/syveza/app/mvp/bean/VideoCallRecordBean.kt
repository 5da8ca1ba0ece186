package com.syveza.app.mvp.bean

import java.io.Serializable

class VideoCallRecordBean : BaseBean() {
    var data: Data? = null

    class Data : Serializable {
    }
}
