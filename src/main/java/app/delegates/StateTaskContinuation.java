/*
 * Resume state for AppHelper.runStateTask: invokeSuspend saves the delivered value, sets the sign
 * bit of label, and calls runStateTask again with this continuation.
 */
package app.delegates;

import app.apm.network.AppHelper;

import app.continuation2.CoroutineContinuation;

public final class StateTaskContinuation extends CoroutineContinuation {
   public final AppHelper owner;
   public Object result;
   public int label;

   public StateTaskContinuation(AppHelper appHelper, CoroutineContinuation completion) {
      super(completion);
      this.owner = appHelper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runStateTask(this);
   }
}
