/*
 * Holds a suspended ForYouDao.replaceForYouFeed call: when resumed, it stores the result, flags
 * label and calls that static method again with itself, passing null for the five other arguments.
 */
package app.cache5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public List extraList;
   public ForYouDao owner;
   public Object result;
   public List resultList;
   public List sourceList;
   public List targetList;
   public int label;
   public final ForYouDao owner2;

   public CollectContinuation(ForYouDao owner, ContinuationImpl completion) {
      super(completion);
      this.owner2 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit, so a label of 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return ForYouDao.replaceForYouFeed(this.owner2, null, null, null, null, null, this);
   }
}
