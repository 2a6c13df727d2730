/*
 * Callback that receives a single boolean result.
 */
package app.callbacks3;

public interface BooleanCallback {
    void onResult(boolean result);
}
