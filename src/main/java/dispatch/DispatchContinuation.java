/*
 * Resume point for MultiTypeDispatcher.submitCredentials. invokeSuspend stores the incoming
 * result, sets the sign bit of label, and calls submitCredentials again with null and this
 * continuation.
 */
package dispatch;

import coroutinebase.BaseContinuation;

import app.dispatch11.MultiTypeDispatcher;

public final class DispatchContinuation extends BaseContinuation {
   public final MultiTypeDispatcher owner;
   public Object result;
   public int label;

   public DispatchContinuation(MultiTypeDispatcher multiTypeDispatcher, BaseContinuation completion) {
      super(completion);
      this.owner = multiTypeDispatcher;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.submitCredentials(null, this);
   }
}
