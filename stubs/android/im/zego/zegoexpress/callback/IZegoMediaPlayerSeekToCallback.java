// Stand-in for Zego Express SDK (im.zego:express-video) IZegoMediaPlayerSeekToCallback: the result of a seek
// (0 is success).
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
