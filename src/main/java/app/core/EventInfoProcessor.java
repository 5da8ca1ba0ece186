/*
 * Parses the row's eventData as JSON. Only when "_distinct_id" is missing or empty does it add the
 * id and its type from OsUtil.getDistinctIdMap and write the JSON back, changing the row in place.
 */
package app.core;

import com.reyun.solar.engine.db.EventInfo;

import org.json.JSONObject;

import java.util.Map;

import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

/**
 * Readies a stored event row for sending: an event stored before the distinct id existed gets
 * the current distinct id and its type.
 */
public final class EventInfoProcessor {

    public static void process(EventInfo eventInfo) {
        if (CommonUtils.isNull(eventInfo) || CommonUtils.isEmpty(eventInfo.eventData)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(eventInfo.eventData);
            if (CommonUtils.isEmpty(data.optString("_distinct_id"))) {
                Map<Object, Object> distinctIdMap = OsUtil.getDistinctIdMap();
                String distinctId = (String) distinctIdMap.get("distinctId");
                // With no distinct id yet, the row stays as it was. A parse failure is logged and
                // also leaves eventData unchanged. The id is trimmed before it is stored.
                if (CommonUtils.isNotEmpty(distinctId)) {
                    data.put("_distinct_id", distinctId.trim());
                    data.put("_distinct_id_type", distinctIdMap.get("distinctIdType"));
                    eventInfo.eventData = data.toString();
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException(e);
        }
    }
}
