/*
 * Single-method listener that receives one JSONObject through onResult.
 */
package app.callbacks2;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject result);
}
