/*
 * Carries a suspended updateDataStore call on GlanceStateDataStores: resuming stores the result,
 * flags state and calls updateDataStore again with this object.
 */
package app.glance.state;

import app.continuation2.CoroutineContinuation;
import app.continuation2.SuspendLambda;

public final class CopyFileContinuation extends CoroutineContinuation {
   public Object result;
   public int state;
   public final GlanceStateDataStores this$0;
   /**
    * Slot for a SuspendLambda kept on the continuation across the suspension; nothing in this
    * class writes it.
    */
   public SuspendLambda source;

   public CopyFileContinuation(GlanceStateDataStores dataStores, CoroutineContinuation completion) {
      super(completion);
      this.this$0 = dataStores;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.this$0.updateDataStore(null, null, null, null, this);
   }
}
