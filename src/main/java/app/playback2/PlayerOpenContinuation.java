/*
 * Resumable frame for the static retryLoad, bound to one engine and keeping a url between waits.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.retryLoad.
public final class PlayerOpenContinuation extends ContinuationImpl {
    public Object result;
    public final PlaybackEngine owner;

    public String url;
    public int resultFlags;

    public PlayerOpenContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and marks resultFlags before calling retryLoad again with the owner,
        // null and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.retryLoad(this.owner, null, this);
    }
}
