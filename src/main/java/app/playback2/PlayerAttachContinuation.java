/*
 * Resumable frame for the static handleSeekEvent, tied to the engine that started the call.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.handleSeekEvent; keeps the engine and url across suspension.
public final class PlayerAttachContinuation extends ContinuationImpl {

    public PlaybackEngine player;

    public String url;

    public Object result;

    public final PlaybackEngine owner;

    public int resultFlags;

    public PlayerAttachContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Re-entry path: the awaited outcome is saved and resultFlags gets its sign bit.
        // handleSeekEvent is then called with the owner, a null argument and this frame, which
        // marks the call as a resumption.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.handleSeekEvent(this.owner, null, this);
    }
}
