/*
 * Callback pair that receives a millisecond timestamp when a window starts and when it ends.
 */
package app.lifecycle4;

public interface TimeWindowListener {
    void onStart(long timestamp);

    void onEnd(long timestamp);
}
