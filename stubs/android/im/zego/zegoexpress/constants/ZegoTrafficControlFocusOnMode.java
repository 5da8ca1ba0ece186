// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoTrafficControlFocusOnMode: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlFocusOnMode {
    ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE
}
