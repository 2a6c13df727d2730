/*
 * Carries a suspended getDataStore call on GlanceStateDataStores, with fields for an old value, a
 * new value, a key and a Mutex alongside the result and state word.
 */
package app.glance.state;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.sync.Mutex;

public final class SaveFileContinuation extends CoroutineContinuation {
   public Object result;
   public int state;
   public final GlanceStateDataStores this$0;
   public Object oldValue;
   public Object value;
   public String key;
   public Mutex flow;

   public SaveFileContinuation(GlanceStateDataStores dataStores, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = dataStores;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // Re-enters getDataStore with null arguments and this continuation as the last one.
      return this.this$0.getDataStore(null, null, null, this);
   }
}
