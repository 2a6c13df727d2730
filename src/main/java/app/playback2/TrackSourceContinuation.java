/*
 * Keeps fetchStream's media source and track format while that call waits on the owning engine.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.MediaSourceItem;
import mediastate.TrackFormat;

// Continuation for PlaybackEngine.fetchStream.
public final class TrackSourceContinuation extends ContinuationImpl {
    public Object result;
    public final PlaybackEngine owner;

    public MediaSourceItem trackSource;
    public TrackFormat trackFormat;
    public int resultFlags;

    public TrackSourceContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and sets the sign bit of resultFlags. fetchStream is then re-entered
        // with null and this frame, so it resumes from its saved point.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.fetchStream(null, this);
    }
}
