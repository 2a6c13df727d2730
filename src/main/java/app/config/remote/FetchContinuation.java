/*
 * Continuation state object for RemoteConfigHandler.updateAll: label tracks the suspended step,
 * result receives the resumed value, and invokeSuspend re-enters updateAll with the same handler
 * and this object so it can read that state.
 */
package app.config.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public RemoteConfigHandler savedState;
   public final RemoteConfigHandler handler;

   public FetchContinuation(RemoteConfigHandler handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the continuation as resumed before re-entering the suspend call.
      this.label |= Integer.MIN_VALUE;
      return RemoteConfigHandler.updateAll(this.handler, this);
   }
}
