/*
 * Continuation frame for TypedDelegate.fetchPodcastId: resuming stores the result, sets the sign
 * bit of label and calls fetchPodcastId on the held object again with null and this frame.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import common.TypedDelegate;

public final class TrackContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TypedDelegate holder;

   public TrackContinuation(TypedDelegate holder, ContinuationImpl completion) {
      super(completion);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return holder.fetchPodcastId(null, this);
   }
}
