/*
 * Resume state for GetTextScaleUseCase.execute. When resumed it records the result, ORs the sign
 * bit into label, and enters execute again with itself as the continuation.
 */
package app.delegates;

import coroutinebase.BaseContinuation;

public final class TextScaleContinuation extends BaseContinuation {
   public final GetTextScaleUseCase owner;
   public Object result;
   public int label;

   public TextScaleContinuation(GetTextScaleUseCase getTextScaleUseCase, BaseContinuation completion) {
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
