/*
 * Resume record for TopicViewModel.preloadAds. On resume it stores the result and calls preloadAds
 * again with null, 0, null and false for the other parameters, plus itself.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicPageContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicPageContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low state bits.
        this.label |= Integer.MIN_VALUE;
        int i = TopicViewModel.$stable;
        return this.viewModel.preloadAds(null, 0, null, false, this);
    }
}
