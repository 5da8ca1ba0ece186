// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoMediaPlayerState: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY, PLAYING, PAUSING, PLAY_ENDED
}
