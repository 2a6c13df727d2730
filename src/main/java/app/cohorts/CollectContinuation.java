/*
 * Continuation that resumes emit on the forwarding collector held in source. It saves the value in
 * result, sets the sign bit of state, and calls source.emit with null and itself.
 */
package app.cohorts;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   /**
    * The constructor does not assign this field, so it stays null until other code sets it.
    */
   public FlowCollector upstream;
   public final FlowCollector source;

   public CollectContinuation(FlowCollector forwardingCollector, Continuation pe) {
      super(pe);
      this.source = forwardingCollector;
   }

   @Override
   public final Object invokeSuspend(Object it) {
      this.result = it;
      this.state |= Integer.MIN_VALUE;
      return this.source.emit(null, this);
   }
}
