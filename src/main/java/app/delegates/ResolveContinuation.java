/*
 * Resume point for ColdStartHandler.start: the delivered result is saved, the top bit of label is
 * set as a resume mark, and start is entered again with null and this object.
 */
package app.delegates;

import coldstart.ColdStartHandler;

import app.continuation2.CoroutineContinuation;

public final class ResolveContinuation extends CoroutineContinuation {
   public final ColdStartHandler owner;
   public Object result;
   public int label;

   public ResolveContinuation(ColdStartHandler coldStartHandler, CoroutineContinuation completion) {
      super(completion);
      this.owner = coldStartHandler;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.start(null, this);
   }
}
