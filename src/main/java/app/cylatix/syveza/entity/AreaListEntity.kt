/*
 * Describes one area by its id, display name and icon string.
 */
package app.cylatix.syveza.entity

data class AreaListEntity(
    val areaId: Int,
    val name: String,
    val icon: String,
)
