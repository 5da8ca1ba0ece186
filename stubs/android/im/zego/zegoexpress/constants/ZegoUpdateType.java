// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoUpdateType: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
