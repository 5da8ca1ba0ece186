// Stand-in for Zego Express SDK (im.zego:express-video) IZegoMediaPlayerEventHandler: a media player's state
// changes, empty by default. The stand-in player calls it on the main thread.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public abstract class IZegoMediaPlayerEventHandler {

    public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
    }
}
