/*
 * Lets a setting load itself from a JSON object or return to its defaults.
 */
package app.flags;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConfigurable {

    void applyJson(JSONObject json) throws JSONException;

    void reset();
}
