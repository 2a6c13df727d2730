/*
 * Contract for objects that fill themselves from a JSON object and can hand back a payload.
 */
package app.network5;

import org.json.JSONObject;

public interface JsonSerializable {
    void readFromJson(JSONObject json);

    Object getPayload();
}
