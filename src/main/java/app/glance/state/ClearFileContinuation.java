/*
 * Carries a suspended getDataStoreData call on GlanceStateDataStores, re-entering that method with
 * itself when resumed.
 */
package app.glance.state;

import app.continuation2.CoroutineContinuation;

public final class ClearFileContinuation extends CoroutineContinuation {
   public Object result;
   public int state;
   public final GlanceStateDataStores this$0;

   public ClearFileContinuation(GlanceStateDataStores dataStores, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = dataStores;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the top bit and keeps the lower bits of state, so 1 becomes 0x80000001.
      this.state |= Integer.MIN_VALUE;
      return this.this$0.getDataStoreData(null, null, null, this);
   }
}
