/*
 * Resume record for TopicViewModel.emitTopicUpdate. Each resume stores the result and calls
 * emitTopicUpdate again with a null argument and itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;
import analytics.info.ContentInfo2;
import analytics.info.NavigationInfo;
import app.player.params.EventTracker;

public final class TopicSyncContinuation extends CoroutineContinuation {
    /**
     * eventTracker, contentInfo and navigationInfo are never written here; they are left for
     * emitTopicUpdate, which receives this object.
     */
    public EventTracker eventTracker;
    public ContentInfo2 contentInfo;
    public NavigationInfo navigationInfo;
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicSyncContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low state bits.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.emitTopicUpdate(this.viewModel, null, this);
    }
}
