/*
 * Holds the state of AudioClickLambda.fetch across a suspension: two untyped slots, a Mutex and a
 * key. Resuming records the result, sets the top bit of signState without touching its lower bits,
 * and re-enters fetch.
 */
package feed.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public int signState;
   public Object first;
   public Object second;
   public Mutex listener;
   public String key;

   public final AudioClickLambda owner;

   public FetchContinuation(AudioClickLambda owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.signState |= Integer.MIN_VALUE;
      return this.owner.fetch(null, null, null, this);
   }
}
