/*
 * App-wide settings; muting defaults to false and a default ZegoConfig is created.
 */
package app.cylatix.syveza.entity

data class AppJsonConfig(
    val videoDetailNeedMute: Boolean = false,
    val zegoConfig: ZegoConfig? = ZegoConfig(),
)
