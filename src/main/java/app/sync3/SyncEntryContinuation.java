/*
 * Carries ComposableWrapperV2.syncEntry across suspensions, keeping a SyncEntry and a String next
 * to the result and label; invokeSuspend stores the resumed value, sets the label's sign bit and
 * calls syncEntry again with two null arguments and this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspended state of {@link ComposableWrapperV2#syncEntry}. */
public final class SyncEntryContinuation extends ContinuationImpl {
   public ComposableWrapperV2 L$0;
   public SyncEntry L$1;
   public String L$2;
   public Object result;
   public final ComposableWrapperV2 this$0;
   public int label;

   public SyncEntryContinuation(ComposableWrapperV2 $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncEntry(null, null, this);
   }
}
