/*
 * Holds one app event; eventTime is stamped when the object is created.
 */
package app.cylatix.syveza.entity

class AppEventEntity {

    var eventId: String? = null
    var name: String? = null
    val eventTime = System.currentTimeMillis()
    var data: Any? = null
}
