/*
 * Resume state for TopicViewModel.fetchArticleItems: the resumed value goes into result, label is
 * flagged, and the method runs again with this object as its continuation.
 */
package app.article.state;

public final class ResumeV0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final TopicViewModel this$0;

    public ResumeV0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicViewModel.fetchArticleItems(this.this$0, this);
    }
}
