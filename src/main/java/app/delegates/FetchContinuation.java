/*
 * Resume point for TaggedDispatcher.dispatchByTag: the incoming result goes into result, label
 * gets its top bit set, and dispatchByTag is called again with this continuation.
 */
package app.delegates;

import app.ads4.TaggedDispatcher;

import app.continuation2.CoroutineContinuation;

public final class FetchContinuation extends CoroutineContinuation {
   public final TaggedDispatcher owner;
   public Object result;
   public int label;

   public FetchContinuation(TaggedDispatcher taggedDispatcher, CoroutineContinuation completion) {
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
