/*
 * Continuation frame for the static ContinueWatchingUseCase.invoke$resolveContinueWatching, with a
 * WatchHistory slot; resuming stores the result, sets the sign bit of label and calls that method
 * with the held use case, null and this frame.
 */
package app.podcast;

import history.WatchHistory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatedContinuation extends ContinuationImpl {
   public WatchHistory savedHistory;
   public Object result;
   public int label;
   public final ContinueWatchingUseCase useCase;

   public DelegatedContinuation(ContinueWatchingUseCase useCase, ContinuationImpl completion) {
      super(completion);
      this.useCase = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ContinueWatchingUseCase.invoke$resolveContinueWatching(useCase, null, this);
   }
}
