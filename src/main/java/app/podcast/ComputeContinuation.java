/*
 * Continuation frame for DiagnosticsStore.loadVideoItems, with slots for an IncludeVideoParam, a
 * Flow and an index; resuming stores the result, sets the sign bit of label and re-enters
 * loadVideoItems with null and this frame.
 */
package app.podcast;

import app.feedback.DiagnosticsStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class ComputeContinuation extends ContinuationImpl {
   public IncludeVideoParam savedParam;
   public Flow savedFlow;
   public int savedIndex;
   public Object result;
   public int label;
   public final DiagnosticsStore store;

   public ComputeContinuation(DiagnosticsStore store, ContinuationImpl completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= Integer.MIN_VALUE;
      return store.loadVideoItems(null, this);
   }
}
