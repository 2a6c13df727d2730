/*
 * Turns a TTL and a string-keyed attribute map into JSON and reads it back. toJson writes
 * {"ttl":..., "user_attributes":{...}}, and fromJson reads that same shape. toString prints only
 * the attribute map and never throws. A round trip turns values into strings, so an Integer 5
 * comes back as "5".
 */
package app.storage;

import app.json.JsonCacheable;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User attributes with a time-to-live, stored as JSON.
 */
public final class UserAttributes implements JsonCacheable, Serializable {
    public long ttl;
    public HashMap<String, Object> attributes;

    @Override // JsonCacheable
    public final String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject attrs = new JSONObject();
        HashMap<String, Object> map = this.attributes;
        // A null map still writes an empty "user_attributes" object, so fromJson can read the
        // output.
        if (null != map) {
            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                // JSONObject.put removes the key for a null value, so null-valued entries are
                // dropped from the output.
                attrs.put(entry.getKey(), entry.getValue());
            }
        }
        object.put("ttl", ttl);
        object.put("user_attributes", attrs);
        return JSONObjectInstrumentation.toString(object);
    }

    @Override // JsonCacheable
    public final void fromJson(String str) throws JSONException {
        JSONObject object = new JSONObject(str);
        // getLong and getJSONObject throw JSONException when their key is missing. ttl is assigned
        // before user_attributes is read, so a missing attributes object leaves the new ttl
        // alongside the old map.
        this.ttl = object.getLong("ttl");
        JSONObject attributesJson = object.getJSONObject("user_attributes");
        Iterator<String> keys = attributesJson.keys();
        // The map is replaced rather than merged, so keys absent from the JSON are lost.
        this.attributes = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString converts every value to text, so {"a":1} becomes "1".
            Object value = attributesJson.optString(key);
            this.attributes.put(key, value);
        }
    }

    @Override
    public final String toString() {
        // A JSONException raised while copying entries is logged, and "{}" is returned instead of
        // propagating it.
        try {
            JSONObject json = new JSONObject();
            HashMap<String, Object> map = this.attributes;
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            return JSONObjectInstrumentation.toString(json);
        } catch (JSONException e) {
            android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while parsing user attributes", e);
            return "{}";
        }
    }
}
