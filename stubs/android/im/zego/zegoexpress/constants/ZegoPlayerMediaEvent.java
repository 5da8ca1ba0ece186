// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPlayerMediaEvent: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent {
    // Only named as a callback parameter type; the stand-in never reports a media event.
}
