// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoNetworkMode: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoNetworkMode {
    // Only named as a callback parameter type; the stand-in never reports a network mode.
}
