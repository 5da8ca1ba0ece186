/*
 * send sorts events by type: record logs go straight to RecordLogService, and other events get
 * their data built if missing and are stored as one EventInfo row. EventConverter also calls
 * buildRecord, so data built there is reused here.
 */
package app.send;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.reporter.ReporterType;
import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import org.json.JSONObject;

import java.util.Iterator;

import app.core.RecordHelper;
import app.db.EventDbManager;
import app.report.RecordLogService;
import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

/**
 * Sends a tracked event: SDK record logs go to RecordLogService, every other event is written as
 * a row of the event table, from which EventReporter sends it.
 */
public final class ReportSender {
    public final ReporterType reporter;

    public ReportSender(ReporterType reporter) {
        this.reporter = reporter;
    }

    public void send(TrackEvent track) {
        // A null event, or one with no type, is dropped without a trace.
        if (CommonUtils.isNull(track) || CommonUtils.isNull(track.getTrackEventType())) {
            return;
        }
        if (track.getTrackEventType() == TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD) {
            RecordLogService.getInstance().report(track);
            return;
        }
        // Data already set, as EventConverter does, is kept; it is built here only when absent.
        if (CommonUtils.isNull(track.getTrackEventData())) {
            track.setTrackEventData(buildRecord(track));
        }
        // The row holds the event's toString text, its uuid, the current time next to the track
        // time, and the event name.
        EventInfo eventInfo = new EventInfo(track.toString(), track.getUuid(), 0, System.currentTimeMillis(),
                track.getTrackTime(), track.getTrackEventType().getTrackEventName(), 1);
        EventDbManager.getInstance().insertTrackEvent(eventInfo);
    }

    /**
     * The event's data: common properties, its id, name and time, "properties" (device data and the
     * event's params, with its duration when it has one) and "custom_properties".
     */
    public static JSONObject buildRecord(TrackEvent track) {
        JSONObject record = new JSONObject();
        try {
            // Common properties go in first, so the event id, name and time put after them win on
            // a shared key. Likewise, event params overwrite device fields of the same name.
            RecordHelper.addCommonProperties(record);
            record.put("_event_id", track.getUuid());
            record.put("_event_name", track.getTrackEventType().getTrackEventName());
            record.put("_ts", track.getTrackTime());
            JSONObject properties = RecordHelper.buildDeviceInfo(track);
            JSONObject data = track.getParams();
            if (CommonUtils.isNotNull(data)) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    properties.put(key, data.get(key));
                }
            }
            // A duration of 0 or less adds no _duration key.
            if (track.getDuration() > 0) {
                properties.put("_duration", track.getDuration());
            }
            record.put("properties", properties);
            RecordHelper.addCustomProperties(record, track);
        } catch (Exception e) {
            // On an error the partly filled record is still returned, never null.
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
        return record;
    }
}
