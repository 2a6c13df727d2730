/*
 * Continuation for EntitlementsRepository.hasValidatedAccess. On resume it records the value, sets
 * the sign bit of state, and calls that method with null and this object.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeContinuation extends ContinuationImpl {
   /**
    * A second, mutable repository slot, separate from the final repository field that
    * invokeSuspend calls.
    */
   public EntitlementsRepository cachedRepository;
   public Object result;
   public int state;
   public final EntitlementsRepository repository;

   public PurgeContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.hasValidatedAccess(null, this);
   }
}
