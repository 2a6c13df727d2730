/*
 * Continuation for EntitlementsRepository.collectEvents. invokeSuspend stores the resumed value,
 * ORs Integer.MIN_VALUE into state, and calls collectEvents again with this object.
 */
package app.entitlement2;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEventsContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   /**
    * A Set held on this object, so it lasts as long as the continuation rather than a single call.
    */
   public Set entries;
   public final EntitlementsRepository repository;

   public CollectEventsContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.collectEvents(this);
   }
}
