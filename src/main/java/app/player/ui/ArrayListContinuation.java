/*
 * Holds the resume state of PlaybackCollector.applyChapterStyle. invokeSuspend stores the result,
 * flags the label and re-enters that method with a null argument and itself.
 */
package app.player.ui;

import app.playback4.PlaybackChannel;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayListContinuation extends ContinuationImpl {
    /**
     * channel and items are never written in this class; they are public so the suspending method
     * can keep those values across its suspension.
     */
    public PlaybackChannel channel;
    public int label;
    public final PlaybackCollector collector;
    public Object result;
    public ArrayList items;

    public ArrayListContinuation(PlaybackCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return this.collector.applyChapterStyle(null, this);
    }
}
