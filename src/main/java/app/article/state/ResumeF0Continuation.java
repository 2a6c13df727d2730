/*
 * Suspension state for TopicFollowViewModel.buildTopicViewData: the result field receives the
 * resumed value, label is flagged, and the method is re-entered with this object so it continues
 * from the saved label.
 */
package app.article.state;

public final class ResumeF0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicFollowViewModel this$0;

    public ResumeF0Continuation(TopicFollowViewModel topicFollowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicFollowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicFollowViewModel.buildTopicViewData(this.this$0, this);
    }
}
