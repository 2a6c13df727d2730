/*
 * Holds a suspended PreviewLambdas.process call. On resume it stores the result, sets the sign bit
 * of label and calls process again on owner, with null as the first argument and itself as the
 * continuation.
 */
package app.flow12;

import app.core9.PreviewLambdas;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
   public PreviewLambdas channel;
   public AggregateMetrics item;
   public Object result;
   public int label;
   public final PreviewLambdas owner;

   public ChannelContinuation(PreviewLambdas owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
