/*
 * Resumption state for EntitlementSyncManager.observeAccountEntitlements: invokeSuspend saves the
 * delivered result, sets the high bit of label and re-enters that static method with this object
 * as its continuation.
 */
package app.coroutine12;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final EntitlementSyncManager owner;

   public LoadContinuation(EntitlementSyncManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return EntitlementSyncManager.observeAccountEntitlements(this.owner, this);
   }
}
