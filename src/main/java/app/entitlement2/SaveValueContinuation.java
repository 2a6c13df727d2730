/*
 * Continuation for PaywallTypeResolver.resolveSubscriptionPaywall. Resuming it saves the value,
 * sets the sign bit of state, and calls that method with null and itself.
 */
package app.entitlement2;

import app.content.ContentType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveValueContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   /**
    * A ContentType held on the continuation, so it lasts as long as this object rather than a
    * single call.
    */
   public ContentType value;
   public final PaywallTypeResolver store;

   public SaveValueContinuation(PaywallTypeResolver store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.state |= Integer.MIN_VALUE;
      return this.store.resolveSubscriptionPaywall(null, this);
   }
}
