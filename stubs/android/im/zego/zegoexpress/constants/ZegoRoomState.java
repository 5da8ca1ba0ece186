// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoRoomState: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
