// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPlayerState: the play states the stand-in engine reports.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
