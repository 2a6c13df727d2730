// Stand-in for the Airship SDK's JsonValue, which no registry serves: one immutable JSON value
// (null, string, boolean, number, JsonMap or JsonList). wrap() turns plain Java values, maps,
// collections, arrays and org.json objects into JSON and throws on anything else; wrapOpt()
// answers NULL instead. The opt* readers never throw, the require* readers do.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonValue implements JsonSerializable {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    public static JsonValue wrapOpt(Object object) {
        try {
            return wrap(object);
        } catch (JsonException e) {
            return NULL;
        }
    }

    public static JsonValue wrap(String value) {
        return value == null ? NULL : new JsonValue(value);
    }

    public static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonMap || object instanceof JsonList || object instanceof String || object instanceof Boolean) {
            return new JsonValue(object);
        }
        if (object instanceof JsonSerializable) {
            JsonValue json = ((JsonSerializable) object).toJsonValue();
            return json == null ? NULL : json;
        }
        if (object instanceof Character) {
            return new JsonValue(object.toString());
        }
        if (object instanceof Double || object instanceof Float) {
            double number = ((Number) object).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new JsonException("Invalid number: " + number);
            }
            return new JsonValue(number);
        }
        if (object instanceof Number) {
            return new JsonValue(((Number) object).longValue());
        }
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, wrap(json.opt(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof JSONArray) {
            JSONArray json = (JSONArray) object;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                list.add(wrap(json.opt(i)));
            }
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof Map) {
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (entry.getKey() == null) {
                    throw new JsonException("Map keys must not be null");
                }
                JsonValue json = wrap(entry.getValue());
                if (!json.isNull()) {
                    map.put(entry.getKey().toString(), json);
                }
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object instanceof Collection) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (Collection<?>) object) {
                JsonValue json = wrap(item);
                if (!json.isNull()) {
                    list.add(json);
                }
            }
            return new JsonValue(new JsonList(list));
        }
        if (object.getClass().isArray()) {
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(object); i++) {
                JsonValue json = wrap(Array.get(object, i));
                if (!json.isNull()) {
                    list.add(json);
                }
            }
            return new JsonValue(new JsonList(list));
        }
        throw new JsonException("Illegal object: " + object);
    }

    public Object getValue() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isString() {
        return value instanceof String;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isJsonMap() {
        return value instanceof JsonMap;
    }

    public boolean isJsonList() {
        return value instanceof JsonList;
    }

    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    public String getString(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }

    public String optString() {
        return getString("");
    }

    public String requireString() throws JsonException {
        if (!(value instanceof String)) {
            throw new JsonException("Expected string: " + this);
        }
        return (String) value;
    }

    public int getInt(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public double getDouble(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public float getFloat(float defaultValue) {
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public boolean getBoolean(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public Number getNumber() {
        return value instanceof Number ? (Number) value : null;
    }

    public JsonMap getMap() {
        return value instanceof JsonMap ? (JsonMap) value : null;
    }

    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY_MAP;
    }

    public JsonMap requireMap() throws JsonException {
        if (!(value instanceof JsonMap)) {
            throw new JsonException("Expected map: " + this);
        }
        return (JsonMap) value;
    }

    public JsonList getList() {
        return value instanceof JsonList ? (JsonList) value : null;
    }

    public JsonList optList() {
        return value instanceof JsonList ? (JsonList) value : JsonList.EMPTY_LIST;
    }

    public JsonList requireList() throws JsonException {
        if (!(value instanceof JsonList)) {
            throw new JsonException("Expected list: " + this);
        }
        return (JsonList) value;
    }

    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonValue)) {
            return false;
        }
        Object otherValue = ((JsonValue) other).value;
        return value == null ? otherValue == null : value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    /** The value as JSON text; a string comes out quoted. */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            write(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private void write(JSONStringer stringer) throws JSONException {
        if (value == null) {
            stringer.value(JSONObject.NULL);
        } else if (value instanceof JsonMap) {
            stringer.object();
            for (Map.Entry<String, JsonValue> entry : (JsonMap) value) {
                stringer.key(entry.getKey());
                entry.getValue().write(stringer);
            }
            stringer.endObject();
        } else if (value instanceof JsonList) {
            stringer.array();
            for (JsonValue item : (JsonList) value) {
                item.write(stringer);
            }
            stringer.endArray();
        } else {
            stringer.value(value);
        }
    }
}
