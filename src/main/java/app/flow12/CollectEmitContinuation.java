/*
 * Suspension state for RemoteDataFlowMapper.emit: invokeSuspend keeps the resumed result, sets the
 * sign bit of label, and calls emit on the same collector again with a null value and itself.
 */
package app.flow12;

import app.stream2.RemoteDataFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEmitContinuation extends ContinuationImpl {
   public final RemoteDataFlowMapper collector;
   public Object result;
   public int label;

   public CollectEmitContinuation(RemoteDataFlowMapper collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
