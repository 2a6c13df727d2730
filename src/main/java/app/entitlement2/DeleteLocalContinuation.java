/*
 * Continuation for PaywallTypeResolver.resolvePodcastType. Resuming it records the value, sets the
 * top bit of state, and calls resolvePodcastType again with this object.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteLocalContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final PaywallTypeResolver store;

   public DeleteLocalContinuation(PaywallTypeResolver store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.store.resolvePodcastType(this);
   }
}
