// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoRoomConfig: options for loginRoom.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token = "";
}
