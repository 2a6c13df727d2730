/*
 * Saved state for resuming TopicViewModel.loadUniqueArticle; seenIds and articles keep its partial
 * results across suspensions, and invokeSuspend stores the resumed result and re-enters the method
 * with this object.
 */
package app.article.state;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ResumeI0Continuation extends ff1.c_2 {
   public LinkedHashSet seenIds;
   public ArrayList articles;
   public Object result;
   public int label;
   public final TopicViewModel this$0;

   public ResumeI0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
      super(continuation);
      this.this$0 = topicViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return TopicViewModel.loadUniqueArticle(this.this$0, null, 0, 0, null, null, this);
   }
}
