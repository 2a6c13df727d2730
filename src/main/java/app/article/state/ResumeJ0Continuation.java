/*
 * Resume state for TopicViewModel.isContentAvailable: invokeSuspend records the value delivered on
 * resumption, flags label, and calls the method again passing itself.
 */
package app.article.state;

public final class ResumeJ0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicViewModel this$0;

    public ResumeJ0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicViewModel.isContentAvailable(this.this$0, this);
    }
}
