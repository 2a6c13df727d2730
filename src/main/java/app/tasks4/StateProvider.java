/*
 * Exposes a single Compose State through the StateHolder interface, holding it unchanged.
 */
package app.tasks4;

import androidx.compose.runtime.State;

import app.compose.StateHolder;

public final class StateProvider implements StateHolder {
    public final State state;

    public StateProvider(State state) {
        this.state = state;
    }
}
