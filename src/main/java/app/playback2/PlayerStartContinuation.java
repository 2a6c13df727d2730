package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.MediaSourceItem;

// Continuation for PlaybackEngine.loadAndPlay; the spilled fields keep the engine, the captured
// track, the media source and the url across suspension.
public final class PlayerStartContinuation extends ContinuationImpl {
    public double volume;
    public Object result;
    public PlaybackEngine spilledPlayer;
    public CapturedTrack spilledState;
    public MediaSourceItem spilledSource;
    public String spilledUrl;
    public final PlaybackEngine owner;
    public int resultFlags;

    public PlayerStartContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set here. The lower bits are left as they were, and a set sign bit
        // marks this call as a resume rather than a fresh start.
        this.resultFlags |= Integer.MIN_VALUE;
        // Passes this same object back to loadAndPlay, so the spilled engine, track, source and
        // url come back with it.
        return PlaybackEngine.loadAndPlay(this.owner, null, this);
    }
}
