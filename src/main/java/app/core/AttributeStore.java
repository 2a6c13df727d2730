/*
 * Builds a map of JSON values keyed by string. Putting null, or anything that converts to a JSON
 * null, removes the key instead of storing it. The typed put methods convert their argument with
 * JsonValue.of and all funnel into put, which is the only place the map is written. snapshot wraps
 * the current map in a JsonMap.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import json.JsonElement;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import markers.SessionMarker;

public final class AttributeStore {
    public HashMap values;

    /**
     * The int only selects a construction branch, and every branch starts with an empty map.
     */
    public AttributeStore(int i2) {
        switch (i2) {
            case 2:
                new SessionMarker(0);
                this.values = new HashMap();
                break;
            case 3:
                this.values = new HashMap();
                break;
            default:
                this.values = new HashMap();
                break;
        }
    }

    public JsonMap snapshot() {
        return new JsonMap(this.values);
    }

    public void putLong(long j, String str) {
        put(str, JsonValue.of(j));
    }

    public void putString(String str, String str2) {
        if (str2 != null) {
            put(str, JsonValue.of(str2));
        } else {
            this.values.remove(str);
        }
    }

    public void put(String str, JsonElement jsonElement) {
        HashMap map = this.values;
        if (jsonElement == null) {
            map.remove(str);
            return;
        }
        JsonValue jsonValue = jsonElement.toJsonValue();
        if (jsonValue.isNull()) {
            map.remove(str);
        } else {
            map.put(str, jsonValue);
        }
    }

    public void putBoolean(String str, boolean z) {
        put(str, JsonValue.of(z));
    }

    /**
     * Copies entries one by one through put, so a JSON null in the source removes the matching key
     * here instead of storing it.
     */
    public void putAll(JsonMap jsonMap) {
        for (Map.Entry entry : (Set<Map.Entry>) jsonMap.map.entrySet()) {
            put((String) entry.getKey(), (JsonElement) entry.getValue());
        }
    }

    public void putValue(Object obj, String str) {
        put(str, JsonValue.of(obj));
    }

    /**
     * This constructor leaves values unassigned, so callers must set it before any put or
     * snapshot.
     */
    public AttributeStore() {
    }
}
