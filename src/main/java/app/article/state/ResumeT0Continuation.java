/*
 * Resume state for TopicViewModel.buildTopicPageEvent. The id field keeps that method's string
 * across a suspension, and invokeSuspend re-enters the method with this object after saving the
 * result.
 */
package app.article.state;

public final class ResumeT0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public String id;
    public final TopicViewModel this$0;

    public ResumeT0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicViewModel.buildTopicPageEvent(this.this$0, null, this);
    }
}
