/*
 * Pairs a session id string with an optional wrapper around an android.media.metrics LogSessionId,
 * a class that exists only on API 31 and above. The string-only constructor is allowed just below
 * API 31 and leaves the wrapper null, so getLogSessionId fails for those instances. EMPTY picks
 * the matching form for the running SDK.
 */
package app.player;

import android.media.metrics.LogSessionId;

import androidx.media3.common.util.Util;
import util.Preconditions;

import java.util.Objects;

public final class MetricsSessionId {

    public final String sessionId;
    public final MetricsSessionId.SessionIdWrapper sessionIdWrapper;
    public final Object lock;

    /**
     * SESSION ID WRAPPER.
     */
    public static final class SessionIdWrapper {
        /**
         * Shared wrapper for LogSessionId.LOG_SESSION_ID_NONE; the outer static block reads it
         * only on API 31 and above, where that class exists.
         */
        public static final MetricsSessionId.SessionIdWrapper NONE =
            new MetricsSessionId.SessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE);

        public SessionIdWrapper(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }

        public final LogSessionId logSessionId;
    }

    public MetricsSessionId(String sessionId) {
        // Throws on API 31 and higher, so callers there must use a constructor that takes a
        // LogSessionId.
        Preconditions.checkState(Util.SDK_INT < 31);
        this.sessionId = sessionId;
        sessionIdWrapper = null;
        lock = new Object();
    }

    public MetricsSessionId(LogSessionId logSessionId, String sessionId) {
        this(new MetricsSessionId.SessionIdWrapper(logSessionId), sessionId);
    }

    public LogSessionId getLogSessionId() {
        // Throws when the wrapper is null, which is the case for instances built by the
        // string-only constructor.
        return Preconditions.checkNotNull(sessionIdWrapper).logSessionId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return equal;
        }
        boolean otherType = !(obj instanceof MetricsSessionId);
        if (otherType) {
            return false;
        }
        MetricsSessionId other;
        other = (MetricsSessionId) obj;
        boolean differs;
        differs = !Objects.equals(sessionId, other.sessionId);
        if (differs) return false;
        differs = !Objects.equals(sessionIdWrapper, other.sessionIdWrapper);
        if (differs) return false;
        // lock is a new Object for each instance and Object compares by identity, so two
        // separately built instances are never equal; only the same reference is.
        differs = !Objects.equals(lock, other.lock);
        if (differs) return false;

        return equal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, sessionIdWrapper, lock);
    }

    public MetricsSessionId(MetricsSessionId.SessionIdWrapper sessionIdWrapper, String sessionId) {
        this.sessionIdWrapper = sessionIdWrapper;
        this.sessionId = sessionId;
        lock = new Object();
    }

    public static final MetricsSessionId EMPTY;

    static {
        boolean belowApi31 = Util.SDK_INT < 31;
        EMPTY =
                (!belowApi31)
                        ? new MetricsSessionId(
                        MetricsSessionId.SessionIdWrapper.NONE, "")
                        : new MetricsSessionId("");
    }
}
