/*
 * Keeps the suspend state of FeaturedVideoPlayer.fetchInitialPosition, with key, result and label
 * carrying its progress between suspensions. When resumed, invokeSuspend stores the delivered
 * result and calls fetchInitialPosition again with itself as continuation, null and false,
 * returning what that call yields.
 */
package app.player;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final FeaturedVideoPlayer videoPlayer;
    public RetryContinuation(FeaturedVideoPlayer videoPlayer, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.videoPlayer = videoPlayer;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        Object fetchInitialPosition = this.videoPlayer.fetchInitialPosition(this, null, false);
        return fetchInitialPosition;
    }
}
