/*
 * Continuation frame for AppServiceHub.reloadListenedPosition, with an r1 slot; resuming stores
 * the result, sets the sign bit of label and re-enters reloadListenedPosition with three null
 * arguments and this frame.
 */
package app.podcast;

import app.core3.AppServiceHub;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ni1.r1;

public final class HandleContinuation extends ContinuationImpl {
   public r1 savedState;
   public Object result;
   public int label;
   public final AppServiceHub hub;

   public HandleContinuation(AppServiceHub hub, ContinuationImpl completion) {
      super(completion);
      this.hub = hub;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return hub.reloadListenedPosition(null, null, null, this);
   }
}
