/*
 * Continuation for EntitlementsRepository.containsCachedEntitledProduct. On resume it stores the
 * value, sets the sign bit of state, and calls that method again with null and itself.
 */
package app.entitlement2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
   /**
    * A List kept on the continuation object, so it lasts as long as the continuation rather than a
    * single call.
    */
   public List items;
   public Object result;
   public int state;
   public final EntitlementsRepository repository;

   public MergeContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.containsCachedEntitledProduct(null, this);
   }
}
