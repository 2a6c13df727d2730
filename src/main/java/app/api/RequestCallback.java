/*
 * Receives the stages of a request. onResult and onParsed must be implemented, while onStart and
 * onNetworkError do nothing by default.
 */
package app.api;

import java.io.IOException;

import org.json.JSONException;

public interface RequestCallback {
    default void onStart() {
    }

    void onResult(Object obj);

    void onParsed(Object obj) throws JSONException;

    default void onNetworkError(IOException exception) {
    }


}
