/*
 * Resume hook for EntitlementsRepository.fetchConfig. The incoming value goes into result, state
 * gets Integer.MIN_VALUE ORed in, and fetchConfig is called again with this continuation.
 */
package app.entitlement2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConfigContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final EntitlementsRepository repository;

   public FetchConfigContinuation(EntitlementsRepository repository, ContinuationImpl continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.repository.fetchConfig(this);
   }
}
