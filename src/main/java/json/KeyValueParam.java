/*
 * Models one key–operator–value condition and converts it to and from JSON text, either singly or
 * as a list. toJson and fromJson define the shape, with the fields "key", "value" and "operator".
 * parseList and toJsonArray apply those two methods to each element: they turn the element into a
 * string and parse it again rather than copying fields directly.
 */
package json;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.articles.ArticleUtils;

public final class KeyValueParam implements serialization.JsonSerializable, Serializable {
    public String key;
    public String operator;
    public String value;

    /**
     * An empty array gives an empty list; an element that is not an object makes getJSONObject
     * throw JSONException, which propagates.
     */
    public static ArrayList parseList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            KeyValueParam keyValueParam = new KeyValueParam();
            keyValueParam.fromJson(JSONObjectInstrumentation.toString(jSONArray.getJSONObject(i)));
            arrayList.add(keyValueParam);
        }
        return arrayList;
    }

    public static JSONArray toJsonArray(ArrayList arrayList) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        // A null list yields an empty array instead of failing; every element must be a
        // KeyValueParam or the cast throws.
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                jSONArray.put(new JSONObject(((KeyValueParam) arrayList.get(i)).toJson()));
            }
        }
        return jSONArray;
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // JSONObject.put with a null value drops the key, so a null field is left out, and
        // fromJson later leaves that field null.
        jSONObject.put("key", this.key).put("value", this.value).put("operator", this.operator);
        return JSONObjectInstrumentation.toString(jSONObject);
    }

    @Override
    public final void fromJson(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        // A missing key keeps the field's current value, so reusing one object merges data instead
        // of resetting it.
        if (jSONObject.has("key")) {
            this.key = jSONObject.getString("key");
        }
        if (jSONObject.has("value")) {
            this.value = jSONObject.getString("value");
        }
        if (jSONObject.has("operator")) {
            this.operator = jSONObject.getString("operator");
        }
    }

    @Override
    public final String toString() {
        return ArticleUtils.appendTwo(new StringBuilder("(key: ").append(this.key).append(") ").append(this.operator).append(" (value: "), this.value, ")");
    }
}
