// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoAudioCodecID: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoAudioCodecID {
    DEFAULT, NORMAL, NORMAL2, NORMAL3, LOW, LOW2, LOW3
}
