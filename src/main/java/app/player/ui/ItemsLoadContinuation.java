/*
 * Continuation object for PlayerViewModel.enrichTracksWithAudio. When resumed, it keeps the
 * result, marks its label and calls that method again with itself, so the method continues from
 * its saved state.
 */
package app.player.ui;

import java.util.List;

import app.continuation2.CoroutineContinuation;

public final class ItemsLoadContinuation extends CoroutineContinuation {
    public List instance;
    public int priority;
    public final PlayerViewModel runtime;
    public Object signal;

    public ItemsLoadContinuation(PlayerViewModel playerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.runtime = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // signal receives the value or failure that the suspension resumed with.
        this.signal = obj;
        // Sign bit flags the state machine as resumed
        this.priority |= Integer.MIN_VALUE;
        return this.runtime.enrichTracksWithAudio(null, this);
    }
}
