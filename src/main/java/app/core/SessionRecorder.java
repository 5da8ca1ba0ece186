/*
 * Works in two halves across process runs. record stores the quit event, with its duration so far,
 * as a string under se_appEnd_data. On the next start, sendCachedExit parses such a string and
 * inserts it into the event database.
 */
package app.core;

import android.os.SystemClock;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.tracker.TrackEvent;

import org.json.JSONObject;

import app.db.EventDbManager;
import app.sdk.SdkGlobal;
import app.send.ReportSender;
import app.util2.CommonUtils;
import app.util2.DataStore;

/**
 * Keeps the pending quit event of the running session up to date, so that a session whose process
 * dies is still reported on the next start (sendCachedExit).
 */
public final class SessionRecorder {
    public static final String SE_APP_END_DATA = "se_appEnd_data";

    /**
     * Stores the quit event with the session's duration so far; nothing is kept when quit tracking
     * is off.
     */
    public static void record(long sessionStartTime, TrackEvent exitRecord, boolean trackQuitEnabled, boolean isFirstDay) {
        if (!trackQuitEnabled || CommonUtils.isNull(exitRecord)) {
            return;
        }
        try {
            // Duration uses elapsedRealtime, so sessionStartTime must come from the same clock. A
            // start at 10,000 ms and a call at 70,000 ms store 60,000.
            exitRecord.setDuration(SystemClock.elapsedRealtime() - sessionStartTime);
            JSONObject record = ReportSender.buildRecord(exitRecord);
            JSONObject properties = record.optJSONObject("properties");
            if (CommonUtils.isNotNull(properties)) {
                properties.put("_is_first_day", isFirstDay);
            }
            exitRecord.setTrackEventData(record);
            DataStore.getInstance().putStringValue(SE_APP_END_DATA, exitRecord.toString());
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }

    /**
     * Queues the quit event kept by the last run for sending.
     */
    public static void sendCachedExit(String data) {
        try {
            JSONObject record = new JSONObject(data);
            String eventName = record.optString("_event_name");
            // A record with no event name is dropped, and malformed JSON is logged, so neither
            // reaches the database.
            if (CommonUtils.isEmpty(eventName)) {
                return;
            }
            // The id, timestamp and name are read from the stored record. A missing "_ts" reads as
            // 0.
            EventInfo eventInfo = new EventInfo(data, record.optString("_event_id"), 0, System.currentTimeMillis(),
                    record.optLong("_ts"), eventName, 1);
            EventDbManager.getInstance().insertTrackEvent(eventInfo);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }
}
