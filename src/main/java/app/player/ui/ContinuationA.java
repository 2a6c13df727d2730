/*
 * Holds the resume state of PlaybackCollector.syncCompactMode. invokeSuspend stores the result,
 * flags the label and re-enters that method with itself.
 */
package app.player.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationA extends ContinuationImpl {
    /**
     * count and index are never written in this class; they are public so the suspending method
     * can keep two int values across its suspension.
     */
    public int count;
    public int index;
    public int label;
    public final PlaybackCollector collector;
    public Object result;

    public ContinuationA(PlaybackCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0 on resumption; the method's state lives in this continuation.
        return this.collector.syncCompactMode(0, this);
    }
}
