// Stand-in for the Airship SDK's JsonMap, which no registry serves: an immutable map from keys to
// JsonValues, in insertion order. opt() answers JsonValue.NULL for a missing key, get() null,
// and require() throws.
package com.urbanairship.json;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JsonMap implements Iterable<Map.Entry<String, JsonValue>>, JsonSerializable {
    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? Collections.<String, JsonValue>emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public JsonValue get(String key) {
        return map.get(key);
    }

    public JsonValue opt(String key) {
        JsonValue value = map.get(key);
        return value == null ? JsonValue.NULL : value;
    }

    public JsonValue require(String key) throws JsonException {
        JsonValue value = map.get(key);
        if (value == null) {
            throw new JsonException("Missing required field: '" + key + "'");
        }
        return value;
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    public Set<Map.Entry<String, JsonValue>> entrySet() {
        return map.entrySet();
    }

    public Collection<JsonValue> values() {
        return map.values();
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Map<String, JsonValue> getMap() {
        return map;
    }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return map.entrySet().iterator();
    }

    @Override
    public JsonValue toJsonValue() {
        return JsonValue.wrapOpt(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonMap && ((JsonMap) other).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return toJsonValue().toString();
    }

    /** Collects entries; a null value or JsonValue.NULL leaves the key out. */
    public static class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        public Builder put(String key, JsonSerializable value) {
            JsonValue json = value == null ? null : value.toJsonValue();
            if (json == null || json.isNull()) {
                map.remove(key);
            } else {
                map.put(key, json);
            }
            return this;
        }

        public Builder put(String key, String value) {
            return put(key, value == null ? null : JsonValue.wrapOpt(value));
        }

        public Builder put(String key, boolean value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder put(String key, int value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder put(String key, long value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder put(String key, double value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder putOpt(String key, Object value) {
            return put(key, JsonValue.wrapOpt(value));
        }

        public Builder putAll(JsonMap other) {
            if (other != null) {
                for (Map.Entry<String, JsonValue> entry : other) {
                    put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public JsonMap build() {
            return new JsonMap(map);
        }
    }
}
