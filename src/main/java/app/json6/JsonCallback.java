package app.json6;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface for handling JSON objects.
 */
public interface JsonCallback {

    /**
     * Processes the JSON object.
     *
     * @param jsonObject the JSON object
     * @throws JSONException if an error occurs during processing
     */
    void handleJson(JSONObject jsonObject) throws JSONException;
}
