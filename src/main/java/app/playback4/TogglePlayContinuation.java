/*
 * Saved state for a suspended PlayerListenerBase.seekToPreviousTrack call; force and index keep
 * values across the suspension, label tracks progress and result holds the resumption value.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;

public final class TogglePlayContinuation extends CoroutineContinuation {
    public boolean force;
    public int index;
    public int label;
    public Object result;
    public final PlayerListenerBase outer;

    public TogglePlayContinuation(PlayerListenerBase playerListener, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = playerListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit, then re-enters seekToPreviousTrack with false and this
        // object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.seekToPreviousTrack(false, this);
    }
}
