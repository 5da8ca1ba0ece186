// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the expiry (days) of uploaded files per scene.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NosTokenSceneConfig {
    private final Map<String, Integer> expireTimes = new HashMap<>();

    public void updateDefaultIMSceneExpireTime(int expireTime) {
        expireTimes.put("nim_default_im", expireTime);
    }

    public void updateDefaultProfileSceneExpireTime(int expireTime) {
        expireTimes.put("nim_default_profile_icon", expireTime);
    }
}
