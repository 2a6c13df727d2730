/*
 * Resume record for TopicFollowViewModel.ensureNetwork. On resume it stores the result and calls
 * ensureNetwork again, passing itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicRefreshContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicFollowViewModel viewModel;

    public TopicRefreshContinuation(TopicFollowViewModel topicFollowViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicFollowViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its state bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return TopicFollowViewModel.ensureNetwork(this.viewModel, this);
    }
}
