/*
 * Holds the label and last result of TopicFollowViewModel.buildAnalyticsEvent while it is
 * suspended; when resumed, invokeSuspend stores the new value and re-enters the method with this
 * object.
 */
package app.article.state;

public final class ResumeE0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicFollowViewModel this$0;

    public ResumeE0Continuation(TopicFollowViewModel topicFollowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicFollowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicFollowViewModel.buildAnalyticsEvent(this.this$0, this);
    }
}
