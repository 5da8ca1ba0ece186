package app.cylatix.syveza.entity

import java.io.Serializable

class IMUserCardEntity : Serializable {
    var data: Data? = null

    class Data : Serializable {
    }
}
