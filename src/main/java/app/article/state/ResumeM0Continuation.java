/*
 * Resume state for TopicViewModel.emitArticleItem. Besides the label and result, it keeps a
 * NavigationInfo, ContentEventTracker and ContentInfo2 in fields so those locals survive a
 * suspension; invokeSuspend re-enters the method with this object.
 */
package app.article.state;

import app.analytics5.ContentEventTracker;
import app.analytics.info.ContentInfo2;
import app.analytics.info.NavigationInfo;

public final class ResumeM0Continuation extends ff1.c_2 {
   public Object result;
   public NavigationInfo cache;
   public ContentEventTracker repo;
   public ContentInfo2 fetcher;
   public int label;
   public final TopicViewModel this$0;

   public ResumeM0Continuation(TopicViewModel topicViewModel, ff1.c_2 continuation) {
      super(continuation);
      this.this$0 = topicViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return TopicViewModel.emitArticleItem(this.this$0, null, this);
   }
}
