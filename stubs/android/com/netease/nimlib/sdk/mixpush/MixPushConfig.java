// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the third-party push settings.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public boolean autoSelectPushType;
    public String fcmCertificateName;
}
