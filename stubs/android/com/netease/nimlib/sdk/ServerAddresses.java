// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the IM and file server addresses an app may set.
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String defaultLink;
    public String lbs;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosDownloadUrlFormat;
    public String nosUpload;
    public boolean nosSupportHttps;
}
