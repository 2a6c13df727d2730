/*
 * Resume state for TopicViewModel.loadTeaserAudios. It keeps the list and collector the method was
 * working with in fields so they outlive a suspension; invokeSuspend re-enters the method with
 * this object.
 */
package app.article.state;

public final class ResumeP0Continuation extends ff1.c_2 {
    public Object result;
    public int label;
    public vu.r1 list;
    public si1.j_2 collector;
    public final TopicViewModel this$0;

    public ResumeP0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return TopicViewModel.loadTeaserAudios(this.this$0, null, null, this);
    }
}
