/*
 * Resume point for TaggedDispatcher.dispatchByTag: the incoming result goes into result, label
 * gets its top bit set, and dispatchByTag is called again with this continuation.
 */
package app.delegates;

import app.ads4.TaggedDispatcher;

import coroutinebase.BaseContinuation;

public final class FetchContinuation extends BaseContinuation {
   public final TaggedDispatcher owner;
   public Object result;
   public int label;

   public FetchContinuation(TaggedDispatcher taggedDispatcher, BaseContinuation completion) {
      super(completion);
      this.owner = taggedDispatcher;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.dispatchByTag(this);
   }
}
