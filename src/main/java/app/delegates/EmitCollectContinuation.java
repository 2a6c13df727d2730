/*
 * Follows the same resume pattern for EmptyContent.emit: the result is kept, Integer.MIN_VALUE is
 * ORed into label, and emit is entered again with null as its first argument and this object.
 */
package app.delegates;

import collect.EmptyContent;

import app.continuation2.CoroutineContinuation;
import coroutinecore.CoroutineCallback;

public final class EmitCollectContinuation extends CoroutineContinuation {
   public final EmptyContent owner;
   public Object result;
   public int label;

   public EmitCollectContinuation(EmptyContent emptyContent, CoroutineCallback completion) {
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
