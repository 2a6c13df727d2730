/*
 * Resume state for TopicViewModel.collectVisibleArticles: invokeSuspend keeps the delivered value,
 * flags label as resumed, and calls the method again with itself.
 */
package app.article.state;

public final class ResumeR0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicViewModel this$0;

    public ResumeR0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicViewModel.collectVisibleArticles(this.this$0, this);
    }
}
