/*
 * A resumption frame that, when resumed, stores the incoming result, sets the sign bit of label
 * and calls emit on the held collector with a null value and itself as continuation.
 */
package app.belmetor.flow;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends CoroutineContinuation {
   public Object result;
   public int label;
   public FlowCollector collector;
   public final FlowCollector flow;

   public FlowCollectContinuation(FlowCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, this);
   }
}
