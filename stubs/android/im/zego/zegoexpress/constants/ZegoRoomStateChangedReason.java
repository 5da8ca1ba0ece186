// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoRoomStateChangedReason: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINED, LOGIN_FAILED, RECONNECT_FAILED, KICK_OUT, LOGOUT
}
