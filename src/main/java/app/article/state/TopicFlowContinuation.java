/*
 * Resume state for NavigationEventCollector.emit. It stores the resumed value and a flagged label,
 * then calls emit again on the collector with a null value and itself.
 */
package app.article.state;

import app.dispatch16.NavigationEventCollector;

public final class TopicFlowContinuation extends ff1.c_2 {
   public Object result;
   public int label;
   public final NavigationEventCollector this$0;

   public TopicFlowContinuation(NavigationEventCollector collector, df1.a_2 continuation) {
      super(continuation);
      this.this$0 = collector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
