/*
 * Carries the result and label of a suspended ContentDelegate.runRepositoryCall; on resumption,
 * invokeSuspend saves the result and calls runRepositoryCall again, passing itself as the
 * continuation.
 */
package app.survey.coroutine;

import ff1.c_2;

import app.delegates.ContentDelegate;

public final class SuspendContinuationRunner extends c_2 {
   public Object result;
   public int label;
   public final ContentDelegate this$0;

   public SuspendContinuationRunner(ContentDelegate delegate, c_2 completion) {
      super(completion);
      this.this$0 = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.runRepositoryCall(this);
   }
}
