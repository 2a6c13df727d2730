/*
 * Resume record for TopicViewModel.buildTopicAnalyticsData. On resume it stores the result and
 * calls that method again with itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicKeyContinuation extends CoroutineContinuation {
    /**
     * key is not set here; it is left for the method that receives this object.
     */
    public String key;
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicKeyContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so the state number survives.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.buildTopicAnalyticsData(this.viewModel, null, this);
    }
}
