// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoCanvas: the view a preview or a played stream renders into.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;
    public int backgroundColor;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
