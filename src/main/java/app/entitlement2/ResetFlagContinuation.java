/*
 * Continuation for PaywallTypeResolver.resolveUnlockedAccess. On resume it stores the value and
 * sets the top bit of state. It then calls resolveUnlockedAccess with false and this object,
 * whatever the flag field holds.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetFlagContinuation extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int state;
   public final PaywallTypeResolver store;

   public ResetFlagContinuation(PaywallTypeResolver store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.store.resolveUnlockedAccess(false, this);
   }
}
