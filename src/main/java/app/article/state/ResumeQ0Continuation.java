/*
 * Stores the label and resumed value of TopicViewModel.requestTopicAd, then re-enters that method
 * with this object so it continues from the saved label.
 */
package app.article.state;

public final class ResumeQ0Continuation extends ff1.c_2 {
   public Object result;
   public int label;
   public final TopicViewModel this$0;

   public ResumeQ0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
      super(continuation);
      this.this$0 = topicViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestTopicAd(null, 0, null, false, this);
   }
}
