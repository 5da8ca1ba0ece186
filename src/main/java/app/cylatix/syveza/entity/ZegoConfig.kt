/*
 * zegoAudioConfig is nullable and the three Int fields start at 0, all mutable, so readers must
 * handle a missing audio block.
 */
package app.cylatix.syveza.entity

import java.io.Serializable

/**
 * RTC settings from the app's JSON config: audio codec and bitrate, the lowest frame rate under
 * traffic control, the traffic-control mode and the publish channel (codes mapped in ZegoEffectsUtils).
 */
class ZegoConfig : Serializable {
    var zegoAudioConfig: ZegoAudioConfig? = null
    var minVideoFps: Int = 0
    var zegoTrafficControlProperty: Int = 0
    var zegoPublishChannel: Int = 0
}
