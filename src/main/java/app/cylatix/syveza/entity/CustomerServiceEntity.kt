/*
 * Holds a show flag and a name for customer service.
 */
package app.cylatix.syveza.entity

data class CustomerServiceEntity(
    val show: Boolean,
    val name: String,
)
