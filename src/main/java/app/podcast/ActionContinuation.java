/*
 * Continuation frame for TaskDispatcher.reconcilePodcastsFeed, with a PlaybackSyncer slot: on
 * resume it stores the incoming result, sets the sign bit of label and calls reconcilePodcastsFeed
 * again, passing null and itself.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import remoteconfig.TaskDispatcher;

public final class ActionContinuation extends ContinuationImpl {
   public PlaybackSyncer savedSyncer;
   public Object result;
   public int label;
   public final TaskDispatcher dispatcher;

   public ActionContinuation(TaskDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.reconcilePodcastsFeed(null, this);
   }
}
