/*
 * Resume point for the static ColdStartHandler.startAll: invokeSuspend saves the result, sets the
 * sign bit of label, and calls startAll again with the owner, two nulls and this continuation.
 */
package app.delegates;

import coldstart.ColdStartHandler;

import app.continuation2.CoroutineContinuation;

public final class RunContinuation extends CoroutineContinuation {
   public final ColdStartHandler owner;
   public Object result;
   public int label;

   public RunContinuation(ColdStartHandler coldStartHandler, CoroutineContinuation completion) {
      super(completion);
      this.owner = coldStartHandler;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ColdStartHandler.startAll(this.owner, null, null, this);
   }
}
