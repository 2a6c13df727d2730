/*
 * Resume record for TopicViewModel.fetchTeaserItems. On resume it stores the result and calls that
 * method again with itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicSyncAllContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicSyncAllContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low state bits.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.fetchTeaserItems(this.viewModel, this);
    }
}
