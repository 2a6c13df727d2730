/*
 * Continuation frame for FlowCollector.emit: resuming stores the result, sets the sign bit of
 * label and calls emit on the held collector once more, passing a null value and itself.
 */
package app.podcast;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollector collector;

   public SharedEmitContinuation(FlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return collector.emit(null, this);
   }
}
