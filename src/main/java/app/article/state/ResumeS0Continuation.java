/*
 * Saved state for resuming TopicViewModel.requestAdPlacement: the fields carry its locals, label
 * and last result across a suspension, and invokeSuspend re-enters that method with this object.
 */
package app.article.state;

public final class ResumeS0Continuation extends ff1.c_2 {
    public String tag;
    public int position;
    public int count;
    public Object result;
    public int label;
    public final TopicViewModel this$0;

    public ResumeS0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = topicViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this.this$0.requestAdPlacement(null, 0, 0, false, this);
    }
}
