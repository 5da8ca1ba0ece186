// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoPlayerConfig: options for startPlayingStream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode;
}
