/*
 * Resume state for GetTextScaleUseCase.execute. When resumed it records the result, ORs the sign
 * bit into label, and enters execute again with itself as the continuation.
 */
package app.delegates;

import app.continuation2.CoroutineContinuation;

public final class TextScaleContinuation extends CoroutineContinuation {
   public final GetTextScaleUseCase owner;
   public Object result;
   public int label;

   public TextScaleContinuation(GetTextScaleUseCase getTextScaleUseCase, CoroutineContinuation completion) {
      super(completion);
      this.owner = getTextScaleUseCase;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
