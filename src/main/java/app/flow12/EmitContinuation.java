/*
 * Suspension record for RemoteDataFlowMapper.emit: on resume it saves the result, marks label with
 * its sign bit, and re-invokes emit on collector, passing null and this continuation.
 */
package app.flow12;

import app.stream2.RemoteDataFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public final RemoteDataFlowMapper collector;
   public Object result;
   public int label;

   public EmitContinuation(RemoteDataFlowMapper collector, Continuation completion) {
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
