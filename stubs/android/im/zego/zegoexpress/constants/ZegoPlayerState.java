// Stand-in for Zego Express SDK (im.zego:express-video) enum ZegoPlayerState: only the values the app names.
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
