/*
 * Resume state for TopicViewModel.buildPageViewData, an instance method called here on the
 * captured view model; invokeSuspend stores the result and re-enters it.
 */
package app.article.state;

public final class ResumeU0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicViewModel this$0;

    public ResumeU0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this.this$0.buildPageViewData(this);
    }
}
