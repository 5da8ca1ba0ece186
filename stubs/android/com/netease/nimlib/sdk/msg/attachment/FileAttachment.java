// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): an attachment that is a file: a local path and/or a download url.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;
    protected String md5;
    protected String nosTokenSceneKey;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    protected JSONObject toJsonObject(boolean send) throws JSONException {
        JSONObject json = new JSONObject();
        if (!send && path != null) json.put("path", path);
        json.putOpt("url", url);
        json.put("size", size);
        json.putOpt("name", displayName);
        json.putOpt("ext", extension);
        json.putOpt("md5", md5);
        json.putOpt("sen", nosTokenSceneKey);
        return json;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return toJsonObject(send).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
