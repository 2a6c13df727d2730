/*
 * Resume record for TopicViewModel.publishTeaserState. On resume it stores the result and calls
 * that method again with null arguments and itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.collections3.PagingEvent;

public final class TopicFetchContinuation extends CoroutineContinuation {
    /**
     * collector and pagingEvent are never set here. They are left to publishTeaserState, which
     * receives this object.
     */
    public FlowCollector collector;
    public PagingEvent pagingEvent;
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicFetchContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label and keeps its state bits.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.publishTeaserState(this.viewModel, null, null, this);
    }
}
