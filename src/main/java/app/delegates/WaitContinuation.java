/*
 * Carries the resume state for MixedHelper.getTimeoutMinutes. On resume it records the result,
 * sets the high bit of label without touching the lower bits, and calls getTimeoutMinutes again.
 */
package app.delegates;

import app.common.MixedHelper;

import app.continuation2.CoroutineContinuation;

public final class WaitContinuation extends CoroutineContinuation {
   public final MixedHelper owner;
   public Object result;
   public int label;

   public WaitContinuation(MixedHelper mixedHelper, CoroutineContinuation completion) {
      super(completion);
      this.owner = mixedHelper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getTimeoutMinutes(this);
   }
}
