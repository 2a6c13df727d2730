/*
 * Holds the resume state of PlaybackCollector.observePlaybackStates. invokeSuspend stores the
 * result, flags the label and re-enters that method with itself.
 */
package app.player.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationC extends ContinuationImpl {
    public int label;
    public final PlaybackCollector collector;
    public Object result;

    public ContinuationC(PlaybackCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on resumption; the method resumes from this object's label
        // and result.
        return this.collector.observePlaybackStates(null, this);
    }
}
