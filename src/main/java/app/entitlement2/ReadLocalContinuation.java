/*
 * Resume hook for PaywallTypeResolver.resolveSubscriptionUpgradeType. It keeps the value in
 * result, sets the highest bit of state, and calls that method with this continuation.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadLocalContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final PaywallTypeResolver store;

   public ReadLocalContinuation(PaywallTypeResolver store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.store.resolveSubscriptionUpgradeType(this);
   }
}
