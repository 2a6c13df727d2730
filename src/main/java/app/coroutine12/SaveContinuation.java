/*
 * Resumption state for EntitlementSyncManager.observeIapEntitlements: invokeSuspend keeps the
 * delivered result, sets the high bit of label and calls that static method again with this object
 * as continuation.
 */
package app.coroutine12;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final EntitlementSyncManager owner;

   public SaveContinuation(EntitlementSyncManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return EntitlementSyncManager.observeIapEntitlements(this.owner, this);
   }
}
