/*
 * Holds the paused state of VideoRepository.loadVideo, carrying key and name along with label and
 * value, and on resume re-enters loadVideo with itself.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

public final class ContinuationE extends CoroutineContinuation {
    public String key;
    public String name;
    public final VideoRepository owner;
    public int label;
    public Object value;

    public ContinuationE(VideoRepository videoRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // The second argument is passed as null here; key and name are the only inputs this object
        // keeps.
        return VideoRepository.loadVideo(this.owner, null, this);
    }
}
