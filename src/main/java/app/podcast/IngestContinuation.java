/*
 * Continuation frame for TaskDispatcher.handlePodcastEvent in the dispatch package: resuming
 * stores the result, sets the sign bit of label and calls handlePodcastEvent again with null and
 * this frame.
 */
package app.podcast;

import dispatch.TaskDispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IngestContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TaskDispatcher dispatcher;

   public IngestContinuation(TaskDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.handlePodcastEvent(null, this);
   }
}
