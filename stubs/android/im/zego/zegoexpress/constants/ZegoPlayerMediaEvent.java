// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPlayerMediaEvent: named only as a callback parameter type; the
// stand-in engine never reports one.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerMediaEvent {
}
