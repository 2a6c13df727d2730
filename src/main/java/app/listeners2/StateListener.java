/*
 * Single callback whose onStateChanged receives a BatchState as the new state.
 */
package app.listeners2;

import app.batching.BatchState;

public interface StateListener extends BaseListener {

    void onStateChanged(BatchState newState);
}
