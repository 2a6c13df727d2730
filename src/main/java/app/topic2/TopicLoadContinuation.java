/*
 * Resume record for TopicViewModel.hasContent. Each resume stores the result and calls hasContent
 * again with itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicLoadContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicLoadContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low state bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return TopicViewModel.hasContent(this.viewModel, this);
    }
}
