/*
 * Holds the suspension state of FlingScrollConnection.onPreFling_QWom1Mo. On resume it stores the
 * value, sets the highest bit of continuationFlags and calls that method with 0L and itself.
 */
package ui.pullrefresh;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreFlingContinuation extends ContinuationImpl {
   public Object result;
   public int continuationFlags;
   public final FlingScrollConnection flingBehavior;

   public PreFlingContinuation(FlingScrollConnection flingScrollConnection, ContinuationImpl completion) {
      super(completion);
      this.flingBehavior = flingScrollConnection;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.continuationFlags |= Integer.MIN_VALUE;
      return this.flingBehavior.onPreFling_QWom1Mo(0L, this);
   }
}
