/*
 * Resume point for MixedHelper.fetchStoredTimestamp: invokeSuspend keeps the delivered value in
 * result, ORs Integer.MIN_VALUE into label, and then enters fetchStoredTimestamp again with this
 * object.
 */
package app.delegates;

import app.common.MixedHelper;

import app.continuation2.CoroutineContinuation;

public final class CollectContinuation extends CoroutineContinuation {
   public final MixedHelper owner;
   public Object result;
   public int label;

   public CollectContinuation(MixedHelper mixedHelper, CoroutineContinuation completion) {
      super(completion);
      this.owner = mixedHelper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchStoredTimestamp(this);
   }
}
