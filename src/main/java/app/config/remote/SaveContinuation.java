/*
 * Continuation state object for RemoteConfigHandler.loadAndApply, carrying owner and savedKey
 * fields alongside label and result.
 */
package app.config.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
   public int label;
   public RemoteConfigHandler owner;
   public Object result;
   public ExecutionContext savedKey;
   public final RemoteConfigHandler handler;

   public SaveContinuation(RemoteConfigHandler handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend call.
      this.label |= Integer.MIN_VALUE;
      // On resume loadAndApply is re-entered with null for its two middle arguments and this
      // object as the continuation.
      return RemoteConfigHandler.loadAndApply(this.handler, null, null, this);
   }
}
