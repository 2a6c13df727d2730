/*
 * Continuation for EntitlementsRepository.containsEntitledProduct. Resuming it saves the value,
 * marks state with its top bit, and calls the method again with null and itself.
 */
package app.entitlement2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PruneContinuation extends ContinuationImpl {
   /**
    * A List held on this object, so it is available whenever the continuation is used again.
    */
   public List items;
   public Object result;
   public int state;
   public final EntitlementsRepository repository;

   public PruneContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.containsEntitledProduct(null, this);
   }
}
