/*
 * Process-wide holder for the tracking app key and channel id, shared through one instance that
 * the nested holder class creates on first access. Both values stay null until their setters are
 * called.
 */
package app.tracking;

public class TrackingConfig {

    public String appKey;
    public String channelId;

    public static final class ConfigHolder {
        public static final TrackingConfig instance = new TrackingConfig();

        public static TrackingConfig getInstance() {
            return instance;
        }
    }

    public TrackingConfig() {
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public static TrackingConfig getInstance() {
        return ConfigHolder.getInstance();
    }
}
