package com.syveza.app.im.custom;

/**
 * The JSON content of a system custom notification: its type ("post", "user", "web", "system",
 * "call/dial") and the target it opens (a user id or a web url).
 */
public class SystemNoticeBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
