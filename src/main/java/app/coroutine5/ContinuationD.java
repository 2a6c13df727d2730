/*
 * Holds the paused state of VideoRepository.loadCollections; on resume it stores the incoming
 * value, sets the sign bit of label and hands itself back to loadCollections.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

public final class ContinuationD extends CoroutineContinuation {
    public int label;
    public final VideoRepository owner;
    public Object value;

    public ContinuationD(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The OR leaves the low bits of label as they were and sets only its top bit.
        this.label |= Integer.MIN_VALUE;
        return VideoRepository.loadCollections(this.owner, this);
    }
}
