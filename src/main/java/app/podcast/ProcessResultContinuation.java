/*
 * Continuation frame for ActionHandler.resolveRequest: resuming stores the result, sets the sign
 * bit of label and calls resolveRequest again with null and this frame.
 */
package app.podcast;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.misc.ActionHandler;

public final class ProcessResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ActionHandler handler;

   public ProcessResultContinuation(ActionHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = handler.resolveRequest(null, this);
      // The suspension marker is passed up unchanged, and any finished value is boxed in a Result.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new Result(result);
   }
}
