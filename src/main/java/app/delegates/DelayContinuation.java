/*
 * Carries the resume state for MixedHelper.isExpired, along with a delayMillis field.
 * invokeSuspend saves the result, sets the sign bit of label, and enters isExpired again with
 * itself.
 */
package app.delegates;

import app.common.MixedHelper;

import app.continuation2.CoroutineContinuation;

public final class DelayContinuation extends CoroutineContinuation {
   public final MixedHelper owner;
   public long delayMillis;
   public Object result;
   public int label;

   public DelayContinuation(MixedHelper mixedHelper, CoroutineContinuation completion) {
      super(completion);
      this.owner = mixedHelper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.isExpired(this);
   }
}
