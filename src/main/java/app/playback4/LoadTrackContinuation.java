/*
 * Saved state for a suspended TrackExpectationChecker.detectHistoryMismatch call; besides label
 * and result, it has fields for a player, a list, a checker, a title and a url to keep across the
 * suspension.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;
import app.dispatch27.VideoPlayer;
import java.util.List;

public final class LoadTrackContinuation extends CoroutineContinuation {
    public VideoPlayer cursor;
    public List items;
    public TrackExpectationChecker playlist;
    public int label;
    public Object result;
    public String title;
    public String url;
    public final TrackExpectationChecker outer;

    public LoadTrackContinuation(TrackExpectationChecker checker, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = checker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After setting the sign bit of label, this re-enters detectHistoryMismatch with null for
        // both leading arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.detectHistoryMismatch(null, null, this);
    }
}
