// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoStreamResourceMode: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    ONLY_RTC
}
