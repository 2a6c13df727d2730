/*
 * Carries the resume value and state of a suspended TaggedHolder.processBatch call; each
 * invokeSuspend records the value and calls processBatch again with a null first argument and this
 * continuation.
 */
package app.feed.state;

import ff1.c_2;

import app.foryou.feed.ForYouFeedRepository;

import holders.TaggedHolder;

public final class FetchContinuation extends c_2 {
   public ForYouFeedRepository data;
   public boolean done;
   public Object value;
   public int state;
   public final TaggedHolder this$0;

   public FetchContinuation(TaggedHolder holder, c_2 completion) {
      super(completion);
      this.this$0 = holder;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      // Sign bit marks the call as a resumption.
      this.state |= Integer.MIN_VALUE;
      return this.this$0.processBatch(null, this);
   }
}
