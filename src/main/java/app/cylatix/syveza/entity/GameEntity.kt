/*
 * Immutable game entry holding non-null icon, url, token and name strings.
 */
package app.cylatix.syveza.entity

data class GameEntity(
    val icon: String,
    val url: String,
    val token: String,
    val name: String,
)
