/*
 * Continuation frame for RepositoryFetcher.fetch: resuming stores the result, sets the sign bit of
 * label and calls fetch again with this frame as its continuation.
 */
package app.podcast;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RepositoryFetcher fetcher;

   public ActivateContinuation(RepositoryFetcher fetcher, ContinuationImpl completion) {
      super(completion);
      this.fetcher = fetcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return fetcher.fetch(this);
   }
}
