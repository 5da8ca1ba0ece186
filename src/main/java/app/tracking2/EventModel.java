/*
 * Base event holding a JSON payload in a public field; there is no setter.
 */
package app.tracking2;

import org.json.JSONObject;

/**
 * 基础事件模型类
 */
public class EventModel {

    public JSONObject getJsonData() {
        return this.jsonData;
    }

    public JSONObject jsonData;
}
