/*
 * Continuation frame for TaskDispatcher.runSuspend in the system package, with slots for a second
 * TaskDispatcher and a Lookup; resuming stores the result, sets the sign bit of label and calls
 * runSuspend on the held dispatcher with this frame.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import system.TaskDispatcher;
import app.tasks5.Lookup;

public final class ObserveContinuation extends ContinuationImpl {
   public TaskDispatcher savedDispatcher;
   public Lookup savedLookup;
   public Object result;
   public int label;
   public final TaskDispatcher dispatcher;

   public ObserveContinuation(TaskDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.runSuspend(this);
   }
}
