// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPublisherState: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
