// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoEngineConfig: engine-wide advanced settings as string keys and values.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
