/*
 * Continuation frame for TaskDispatcher.resolveArticleAccess in the remoteconfig package, with
 * slots for a RefetchParam and a LiskovResult; resuming stores the result, sets the sign bit of
 * label and calls resolveArticleAccess again with null and this frame.
 */
package app.podcast;

import app.entitlement.ui.LiskovResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import remoteconfig.TaskDispatcher;

public final class MutateContinuation extends ContinuationImpl {
   public RefetchParam savedParam;
   public LiskovResult savedAccess;
   public Object result;
   public int label;
   public final TaskDispatcher dispatcher;

   public MutateContinuation(TaskDispatcher dispatcher, ContinuationImpl completion) {
      super(completion);
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return dispatcher.resolveArticleAccess(null, this);
   }
}
