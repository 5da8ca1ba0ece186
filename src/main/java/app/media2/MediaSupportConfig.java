/*
 * Holds a device's supported audio track and recording setups. Each setup is a set of string
 * fields, and a query matches when every field either equals the query's value or is "default" on
 * the configured entry. Record entries add a source field that follows the same rule. The three
 * enabled flags start as true unless they are assigned.
 */
package app.media2;

import java.util.List;

public class MediaSupportConfig {
    public List<TrackSupportInfo> trackSupportInfos;
    public boolean karaokeEnabled = true;
    public boolean mixingEnabled = true;
    public boolean recordingEnabled = true;
    public List<RecordSupportInfo> recordSupportInfos;

    public static boolean isDefaultValue(String value) {
        return "default".equals(value);
    }

    /**
     * Only the exact string "default" is a wildcard. Null and differently cased values are
     * compared literally.
     */
    public static boolean isWildcard(String valueName) {
        return isDefaultValue(valueName);
    }

    public static class TrackSupportInfo extends BaseSupportInfo {
        public TrackSupportInfo(String streamType, String sampleRate, String format, String flag) {
            super(streamType, sampleRate, format, flag);
        }

        @Override
        public String toString() {
            return "TrackSupportInfo{streamType='" + this.streamType + "', sampleRate='" + this.sampleRate + "', format='" + this.format + "', flag='" + this.flag + "'}";
        }

        public boolean matchesTrack(TrackSupportInfo otherTrackSupportInfo) {
            return super.matches(otherTrackSupportInfo);
        }
    }

    public static class RecordSupportInfo extends BaseSupportInfo {
        public String source;

        public RecordSupportInfo(String streamType, String sampleRate, String format, String flag, String source) {
            super(streamType, sampleRate, format, flag);
            this.source = source;
        }

        @Override
        public String toString() {
            return "RecordSupportInfo{streamType='" + this.streamType + "', sampleRate='" + this.sampleRate + "', format='" + this.format + "', flag='" + this.flag + "', source='" + this.source + "'}";
        }

        public boolean matchesRecord(RecordSupportInfo otherRecordSupportInfo) {
            // The base fields must match first. Then source must match in the same way: "default"
            // on this entry accepts any source, and otherwise the other side's source must be
            // non-null and equal.
            return super.matches(otherRecordSupportInfo) && (MediaSupportConfig.isWildcard(this.source) || otherRecordSupportInfo.source.equals(this.source));
        }
    }

    public static class BaseSupportInfo {
        public String flag;
        public String format;
        public String sampleRate;
        public String streamType;

        public BaseSupportInfo(String streamType, String sampleRate, String format, String flag) {
            this.streamType = streamType;
            this.sampleRate = sampleRate;
            this.format = format;
            this.flag = flag;
        }

        // A field set to "default" on this side matches any value
        public boolean matches(BaseSupportInfo baseSupportInfo) {
            if (!MediaSupportConfig.isWildcard(this.streamType) && !baseSupportInfo.streamType.equals(this.streamType)) {
                return false;
            }
            if (!MediaSupportConfig.isWildcard(this.sampleRate) && !baseSupportInfo.sampleRate.equals(this.sampleRate)) {
                return false;
            }
            if (!MediaSupportConfig.isWildcard(this.format) && !baseSupportInfo.format.equals(this.format)) {
                return false;
            }
            return MediaSupportConfig.isWildcard(this.flag) || baseSupportInfo.flag.equals(this.flag);
        }
    }
}
