/*
 * Continuation frame for ContentDispatcher.runBackgroundTask, with slots for a value, a
 * FeaturedPodcast, a Flow, an a0_2 handle and an index; resuming stores the result, sets the sign
 * bit of label and calls runBackgroundTask with this frame.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;
import app.liveupdate.ContentDispatcher;
import ni1.a0_2;
import podcast.FeaturedPodcast;

public final class SubscribeContinuation extends ContinuationImpl {
   public Object savedValue;
   public FeaturedPodcast savedPodcast;
   public Flow savedFlow;
   public a0_2 savedHandle;
   public int savedIndex;
   public Object result;
   public int label;
   public final ContentDispatcher dispatcher;

   public SubscribeContinuation(ContentDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.runBackgroundTask(this);
   }
}
