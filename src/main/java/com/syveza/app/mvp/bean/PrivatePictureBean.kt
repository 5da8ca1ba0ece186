package com.syveza.app.mvp.bean

import java.io.Serializable

class PrivatePictureBean : Serializable {
}
