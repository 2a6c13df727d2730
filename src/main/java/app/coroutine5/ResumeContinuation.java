/*
 * Continuation state object for SuspendAction.run: label records where the suspended call stopped,
 * result holds the value it is resumed with, and resuming re-enters owner.run with this object.
 */
package app.coroutine5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final SuspendAction owner;

   public ResumeContinuation(SuspendAction owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
