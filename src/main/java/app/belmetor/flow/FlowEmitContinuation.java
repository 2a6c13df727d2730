/*
 * Same shape as the collect frame: invokeSuspend saves the resume value, ORs Integer.MIN_VALUE
 * into label and re-enters emit on the held collector, passing null and this frame.
 */
package app.belmetor.flow;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends CoroutineContinuation {
   public Object result;
   public int label;
   public FlowCollector collector;
   public final FlowCollector flow;

   public FlowEmitContinuation(FlowCollector flow, Continuation completion) {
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
