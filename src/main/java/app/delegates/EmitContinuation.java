/*
 * Resume point for EmptyContent.emit, built on a CoroutineCallback completion. On resume it stores
 * the result, sets the sign bit of label, and calls emit with a null value and this continuation.
 */
package app.delegates;

import collect.EmptyContent;

import app.continuation2.CoroutineContinuation;
import coroutinecore.CoroutineCallback;

public final class EmitContinuation extends CoroutineContinuation {
   public final EmptyContent owner;
   public Object result;
   public int label;

   public EmitContinuation(EmptyContent emptyContent, CoroutineCallback completion) {
      super(completion);
      this.owner = emptyContent;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
