// Stand-in for Zego Express SDK (im.zego:express-video) IZegoIMSendCustomCommandCallback: the result of
// sendCustomCommand (0 is success).
package im.zego.zegoexpress.callback;

public interface IZegoIMSendCustomCommandCallback {
    void onIMSendCustomCommandResult(int errorCode);
}
