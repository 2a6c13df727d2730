/*
 * Continuation that resumes FeedViewModel.loadFeed, keeping its result and the state label between
 * suspensions.
 */
package app.feed.events;

import ff1.c_2;

public final class FeedSuspendContinuation extends c_2 {
   public Object result;
   public final FeedViewModel owner;
   public int label;

   public FeedSuspendContinuation(FeedViewModel owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label before re-entering loadFeed flags the call as a resumption of
      // this continuation.
      this.label |= Integer.MIN_VALUE;
      return FeedViewModel.loadFeed(this.owner, this);
   }
}
