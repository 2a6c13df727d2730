/*
 * Resume state for the owner's poll call: on resumption it stores the result, flags the label and
 * re-enters poll with itself.
 */
package app.navigation3;

public final class PollContinuation extends ff1.c_2 {
   public int label;
   public final NavigationBarViewModel owner;
   public Object result;

   public PollContinuation(NavigationBarViewModel owner, ff1.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.poll(this);
   }
}
