/*
 * Holds the state of AudioClickLambda.refresh across a suspension. The resumed value goes into
 * input, signState gets its top bit set, and refresh is re-entered with four nulls and this
 * object. pending is a further saved slot.
 */
package feed.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshContinuation extends ContinuationImpl {
   public Object input;
   public int signState;
   public SuspendLambda pending;

   public final AudioClickLambda owner;

   public RefreshContinuation(AudioClickLambda owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.signState |= Integer.MIN_VALUE;
      return this.owner.refresh(null, null, null, null, this);
   }
}
