/*
 * Saved state for a suspended PlayerListenerBase.seekToNextTrack call; force, play and index keep
 * values across the suspension, label tracks the step and result holds the resumption value.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;

public final class PlayWhenReadyContinuation extends CoroutineContinuation {
    public boolean force;
    public boolean play;
    public int index;
    public int label;
    public Object result;
    public final PlayerListenerBase outer;

    public PlayWhenReadyContinuation(PlayerListenerBase playerListener, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = playerListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then re-enters seekToNextTrack with false for both
        // boolean arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.seekToNextTrack(false, false, this);
    }
}
