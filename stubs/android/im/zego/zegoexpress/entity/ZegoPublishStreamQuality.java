// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoPublishStreamQuality: only named as a callback parameter type; the stand-in never reports one.
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality {
}
