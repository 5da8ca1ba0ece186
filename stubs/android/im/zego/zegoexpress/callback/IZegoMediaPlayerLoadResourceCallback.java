// Stand-in for Zego Express SDK (im.zego:express-video) IZegoMediaPlayerLoadResourceCallback: the result of
// loading a media file (0 is success).
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
