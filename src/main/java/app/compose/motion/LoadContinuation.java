/*
 * Holds the suspension state of ScrollController.loadState. On resume it stores the value in
 * result, sets the highest bit of continuationFlags and calls loadState again with itself.
 */
package app.compose.motion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public ScrollController state;
   public Object result;
   public int continuationFlags;
   public final ScrollController owner;

   public LoadContinuation(ScrollController controller, ContinuationImpl completion) {
      super(completion);
      this.owner=controller;
   }

   public final Object invokeSuspend(Object value) {
      this.result=value;
      this.continuationFlags|=Integer.MIN_VALUE;
      return this.owner.loadState(this);
   }
}
