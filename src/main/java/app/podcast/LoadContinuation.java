/*
 * Continuation frame for AppServiceHub.createPodcastPagingFlow, with a ForwardingFlow slot;
 * resuming stores the result, sets the sign bit of label and calls createPodcastPagingFlow again
 * with null and this frame.
 */
package app.podcast;

import app.core3.AppServiceHub;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import welredor.log.ForwardingFlow;

public final class LoadContinuation extends ContinuationImpl {
   public ForwardingFlow savedFlow;
   public Object result;
   public int label;
   public final AppServiceHub hub;

   public LoadContinuation(AppServiceHub hub, ContinuationImpl completion) {
      super(completion);
      this.hub = hub;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return hub.createPodcastPagingFlow(null, this);
   }
}
