// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoAudioConfig: codec and bitrate for publishing audio.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioCodecID;

public class ZegoAudioConfig {
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;
    /**
     * Starts at 0 here, whereas the SDK's default audio config takes its standard-quality preset's
     * bitrate.
     */
    public int bitrate;
}
