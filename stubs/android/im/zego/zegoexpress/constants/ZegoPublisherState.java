// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPublisherState: the publish states the stand-in engine
// reports.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
