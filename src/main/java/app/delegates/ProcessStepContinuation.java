/*
 * Holds the resume state for Wrapper.runSuspend: invokeSuspend stores the delivered result, sets
 * the sign bit of label, and calls runSuspend again with this same object.
 */
package app.delegates;

import app.continuation2.CoroutineContinuation;

import app.network3.Wrapper;

public final class ProcessStepContinuation extends CoroutineContinuation {
   public final Wrapper owner;
   public Object result;
   public int label;

   public ProcessStepContinuation(Wrapper wrapper, CoroutineContinuation completion) {
      super(completion);
      this.owner = wrapper;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runSuspend(this);
   }
}
