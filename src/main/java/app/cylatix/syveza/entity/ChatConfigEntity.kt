/*
 * Carries one Long gold cost as the chat configuration.
 */
package app.cylatix.syveza.entity

data class ChatConfigEntity (
    val goldCost: Long,
)
