// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoVideoConfig: a video encoding config built from a preset.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

public class ZegoVideoConfig {
    public int bitrate;

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        // Only the bitrate is set here; the SDK's preset constructor also sets capture size,
        // encode size and frame rate.
        this.bitrate = preset.getBitrate();
    }
}
