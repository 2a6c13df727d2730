/*
 * Continuation frame for TaskDispatcher.resolveCacheSize in the system package: resuming stores
 * the result, sets the sign bit of label and calls resolveCacheSize again with this frame as its
 * only argument.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import system.TaskDispatcher;

public final class QueryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final TaskDispatcher dispatcher;

   public QueryContinuation(TaskDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.resolveCacheSize(this);
   }
}
