// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoVideoConfigPreset: the one preset the app uses,
// with the bitrate (kbps) a ZegoVideoConfig built from it starts with.
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_360P(600);

    final int bitrate;

    ZegoVideoConfigPreset(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }
}
