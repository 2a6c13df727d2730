/*
 * Holds the suspension state of ScrollController.performScroll. On resume it stores the value in
 * result, sets the highest bit of continuationFlags and calls performScroll with the owning
 * controller and itself. The other public fields are not touched in this class.
 */
package app.compose.motion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ScrollRunContinuation extends ContinuationImpl {
   public ScrollController anchor;
   public float pivot;
   public ScrollInfo onSettled;
   public Object result;
   public FlingState velocity;
   public Function0 onComplete;
   public final ScrollController state;
   public int continuationFlags;

   public ScrollRunContinuation(ScrollController owner, ContinuationImpl completion) {
      super(completion);
      this.state=owner;
   }

   public final Object invokeSuspend(Object value) {
      this.result=value;
      this.continuationFlags|=Integer.MIN_VALUE;
      return ScrollController.performScroll(this.state,this);
   }
}
