// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPublishChannel: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN, AUX, THIRD, FOURTH
}
