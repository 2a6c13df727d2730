/*
 * Resume record for TopicViewModel.collectTeaserItems. On resume it stores the incoming result and
 * calls that method again with itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicRefreshAllContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicRefreshAllContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the low state bits intact.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.collectTeaserItems(this.viewModel, this);
    }
}
