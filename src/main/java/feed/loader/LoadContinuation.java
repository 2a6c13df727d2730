/*
 * Keeps only the resumed result and signState for AudioClickLambda.load. invokeSuspend sets the
 * top bit and re-enters load with three nulls and this continuation.
 */
package feed.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public Object result;
   public int signState;

   public final AudioClickLambda owner;

   public LoadContinuation(AudioClickLambda owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.signState |= Integer.MIN_VALUE;
      return this.owner.load(null, null, null, this);
   }
}
