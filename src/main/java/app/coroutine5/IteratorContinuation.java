/*
 * Holds the paused state of VideoRepository.deleteExpiredCollections, keeping an iterator and an
 * index so the loop can continue across suspensions; resuming stores the value, sets the sign bit
 * of label and re-enters the method with itself.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

import java.util.Iterator;

public final class IteratorContinuation extends CoroutineContinuation {
    public int index;
    public Iterator iterator;
    public int label;
    public final VideoRepository owner;
    public Object value;

    public IteratorContinuation(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return VideoRepository.deleteExpiredCollections(this.owner, this);
    }
}
