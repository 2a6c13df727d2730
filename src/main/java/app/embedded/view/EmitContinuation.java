/*
 * Continuation for a suspended collector.emit call: on resume it stores the result, sets the sign
 * bit of label and calls emit again with a null value and itself, so emit can read back the state
 * kept in these fields.
 */
package app.embedded.view;

import androidx.compose.foundation.t0_2;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
   public final t0_2 collector;
   public Object result;
   public int label;

   public EmitContinuation(t0_2 collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
