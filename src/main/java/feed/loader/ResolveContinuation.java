/*
 * Holds the state of AudioClickLambda.resolve across a suspension: the resumed result, a state
 * word, and the context, listener, source and key fields. Resuming sets the top bit of signState
 * and re-enters resolve with three nulls and this object.
 */
package feed.loader;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import app.widget.twib.TwibStateFileStore;

public final class ResolveContinuation extends ContinuationImpl {
   public Object result;
   public int signState;
   public Context context;
   public Mutex listener;
   public TwibStateFileStore source;
   public String key;

   public final AudioClickLambda owner;

   public ResolveContinuation(AudioClickLambda owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.signState |= Integer.MIN_VALUE;
      return this.owner.resolve(null, null, null, this);
   }
}
