/*
 * Resume state for NavigationBarViewModel.query: on resumption it stores the result, flags the
 * label, and calls query again with a null first argument and itself.
 */
package app.navigation3;

public final class QueryContinuation extends ff1.c_2 {
   public int label;
   public final NavigationBarViewModel owner;
   public Object result;

   public QueryContinuation(NavigationBarViewModel owner, ff1.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return NavigationBarViewModel.query(this.owner, null, this);
   }
}
