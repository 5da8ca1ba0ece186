package app.cylatix.syveza.entity

import java.io.Serializable

/** The VIP settings. */
class VipConfigEntity : Serializable
