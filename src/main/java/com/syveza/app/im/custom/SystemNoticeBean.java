/*
 * A holder for a system notice with getters only, so its fields are filled by whatever
 * deserializes it and stay null when the JSON lacks them.
 */
package com.syveza.app.im.custom;

/** A system notice sent as an IM custom notification: its type and the id or URL it opens. */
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
        /**
         * Either the id or the url may be null, depending on the notice.
         */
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
