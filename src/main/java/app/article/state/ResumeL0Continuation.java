/*
 * Resume state for TopicFollowViewModel.checkNetworkThenFollow; invokeSuspend saves the delivered
 * value, sets the sign bit of label to mark a resumption, and calls the method again with itself.
 */
package app.article.state;

public final class ResumeL0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicFollowViewModel this$0;

    public ResumeL0Continuation(TopicFollowViewModel topicFollowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicFollowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicFollowViewModel.checkNetworkThenFollow(this.this$0, this);
    }
}
