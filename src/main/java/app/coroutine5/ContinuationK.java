/*
 * Holds the paused state of VideoRepository.deleteVideoCollection, keeping a key between steps; on
 * resume it records the value, sets the sign bit of label and calls the instance method again.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

public final class ContinuationK extends CoroutineContinuation {
    public String key;
    public final VideoRepository owner;
    public int label;
    public Object value;

    public ContinuationK(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteVideoCollection(null, this);
    }
}
