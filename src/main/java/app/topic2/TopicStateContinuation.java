/*
 * Resume record for TopicViewModel.fetchTopicAd. On resume it stores the result and calls
 * fetchTopicAd again with null, 0, 0 and false, plus itself.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;

public final class TopicStateContinuation extends CoroutineContinuation {
    /**
     * text, index and count are not set here; they are left for fetchTopicAd, which receives this
     * object.
     */
    public String text;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final TopicViewModel viewModel;

    public TopicStateContinuation(TopicViewModel topicViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the state bits.
        this.label |= Integer.MIN_VALUE;
        int i = TopicViewModel.$stable;
        return this.viewModel.fetchTopicAd(null, 0, 0, false, this);
    }
}
