/*
 * Continuation for resuming a FlowCollector's emit. The incoming value goes into result, state
 * gains its top bit, and emit is called again on the stored collector with null and this object.
 */
package app.cohorts;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CohortEmitContinuation extends ContinuationImpl {
   public int state;
   public Object result;
   public final FlowCollector collector;

   public CohortEmitContinuation(FlowCollector fm, Continuation pe) {
      super(pe);
      this.collector = fm;
   }

   @Override
   public final Object invokeSuspend(Object it) {
      this.result = it;
      this.state |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
