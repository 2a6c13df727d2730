/*
 * Continuation for EntitlementsRepository.resolveProductsForPurchases. It writes the resumed value
 * to result, sets the highest bit of state, and calls that method again with itself.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public int state;
   public Object result;
   public final EntitlementsRepository repository;

   public SyncContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.resolveProductsForPurchases(this);
   }
}
