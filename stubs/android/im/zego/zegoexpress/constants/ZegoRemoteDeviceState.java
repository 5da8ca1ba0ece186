// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoRemoteDeviceState: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN
}
