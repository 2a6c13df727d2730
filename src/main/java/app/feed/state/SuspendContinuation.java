/*
 * Keeps the resumed result and the state label of a suspended DataStoreFlagWriter.setFlag call;
 * invokeSuspend stores the result and calls setFlag again with this same object.
 */
package app.feed.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DataStoreFlagWriter this$0;

   public SuspendContinuation(DataStoreFlagWriter writer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = writer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setFlag(this);
   }
}
