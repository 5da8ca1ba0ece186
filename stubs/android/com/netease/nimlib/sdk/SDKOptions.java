// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the options given to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Plain public fields with Java defaults; init stores the object as given.
 */
public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UserInfoProvider userInfoProvider;
    public ChatRoomAuthProvider chatroomAuthProvider;
    public MixPushConfig mixPushConfig;
    public ServerAddresses serverConfig;
    public NosTokenSceneConfig mNosTokenSceneConfig;
    public boolean preloadAttach;
    public boolean sessionReadAck;
    public boolean useXLog;
    public boolean notifyStickTopSession;
    public boolean asyncInitSDK;
    public boolean reducedIM;
    public boolean disableAwake;
}
