/*
 * Resume state for AudioClickLambda2.collect, which also carries an ArrayList field. On resumption
 * it stores the result, flags the label and re-enters collect with a null first argument.
 */
package app.navigation3;

import java.util.ArrayList;

public final class ListContinuation extends ff1.c_2 {
   public ArrayList collected;
   public int label;
   public final AudioClickLambda2 owner;
   public Object result;

   public ListContinuation(AudioClickLambda2 owner, df1.a_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
