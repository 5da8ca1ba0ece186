// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoViewMode: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FILL
}
