/*
 * Carries a suspended removeDataStore call on GlanceStateDataStores, holding a Context, a file
 * name, a StateFileFactory and a Mutex in public fields alongside the result and state word.
 */
package app.glance.state;

import android.content.Context;

import app.continuation2.CoroutineContinuation;
import app.dispatch21.StateFileFactory;
import kotlinx.coroutines.sync.Mutex;

public final class LoadFileContinuation extends CoroutineContinuation {
   public Object result;
   public int state;
   public final GlanceStateDataStores this$0;
   public Context context;
   public String fileName;
   public StateFileFactory source;
   public Mutex flow;

   public LoadFileContinuation(GlanceStateDataStores dataStores, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = dataStores;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // The arguments are passed as null, and this continuation goes last, so the values kept
      // across the suspension travel only in its fields.
      return this.this$0.removeDataStore(null, null, null, this);
   }
}
