package app.cylatix.syveza.entity

import java.io.Serializable

/** A refreshed IM user signature. */
class UserSignEntity : Serializable
