/*
 * Emits RequiredEvent.BEST_ATTEMPT to the owner from both onStart and onEnd, ignoring the long
 * argument, so the owner receives the same event at either end of the window.
 */
package app.core6;

import app.core3.StateOwner;
import app.lifecycle4.TimeWindowListener;

public final class BestAttemptListener implements TimeWindowListener {
    public final StateOwner owner;

    public BestAttemptListener(StateOwner stateOwner) {
        this.owner = stateOwner;
    }

    @Override
    public final void onStart(long j) {
        owner.emitEvent(RequiredEvent.BEST_ATTEMPT);
    }

    @Override
    public final void onEnd(long j) {
        owner.emitEvent(RequiredEvent.BEST_ATTEMPT);
    }
}
