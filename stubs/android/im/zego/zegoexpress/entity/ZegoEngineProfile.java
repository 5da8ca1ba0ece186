// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoEngineProfile: what createEngine is given.
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario;
    public Application application;
}
