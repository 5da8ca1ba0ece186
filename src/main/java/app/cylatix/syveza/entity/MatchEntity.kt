package app.cylatix.syveza.entity

import java.io.Serializable

class MatchEntity : Serializable {
}
