/*
 * Resumable frame for the static reportTransition, bound to the engine that started it.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.reportTransition; keeps the engine and url across suspension.
public final class PlayerRestartContinuation extends ContinuationImpl {
    public PlaybackEngine player;
    public String url;
    public Object result;
    public final PlaybackEngine owner;
    public int resultFlags;

    public PlayerRestartContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and sets the sign bit of resultFlags. reportTransition is then
        // re-entered with the owner, null and this frame, so it resumes from its saved point.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.reportTransition(this.owner, null, this);
    }
}
