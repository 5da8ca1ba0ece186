// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoAudioDeviceMode: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoAudioDeviceMode {
    GENERAL3
}
