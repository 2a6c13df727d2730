/*
 * invoke never runs a body on the receiver itself. It creates a fresh FlagLambda with the same
 * $flag and the third argument as its completion, stores the Boolean in Z$0 and the second
 * argument in L$0, and then runs invokeSuspend on that copy. The result is returned directly, as a
 * boxed Boolean or as a String.
 */
package app.feed.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import account.AccountInfo;

// Two suspend lambdas sharing one class; $flag selects the body.
public final class FlagLambda extends ff1.i_2 implements Function3 {
   public boolean Z$0;
   public Object L$0;
   public final int $flag;

   public FlagLambda(int arity, int flag, df1.a_2 completion) {
      super(arity, completion);
      this.$flag = flag;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int flag = this.$flag;
      // Unboxing enabled below throws NullPointerException when the first argument is null.
      Boolean enabled = (Boolean) first;
      switch (flag) {
         case 0: {
            boolean value = enabled;
            AccountInfo info = (AccountInfo) second;
            df1.a_2 completion = (df1.a_2) third;
            FlagLambda lambda = new FlagLambda(3, 0, completion);
            lambda.Z$0 = value;
            lambda.L$0 = info;
            return lambda.invokeSuspend(Unit.a);
         }
         default: {
            boolean value = enabled;
            String text = (String) second;
            df1.a_2 completion = (df1.a_2) third;
            FlagLambda lambda = new FlagLambda(3, 1, completion);
            lambda.Z$0 = value;
            lambda.L$0 = text;
            return lambda.invokeSuspend(Unit.a);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.$flag) {
         case 0: {
            boolean flag = this.Z$0;
            AccountInfo info = (AccountInfo) this.L$0;
            ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
            qc1.a_2.r0(result);
            // True only when no AccountInfo is present and the flag is off: (false, null) gives
            // true, while (true, null) and (false, info) give false.
            return info == null && !flag;
         }
         default: {
            boolean flag = this.Z$0;
            String text = (String) this.L$0;
            ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
            qc1.a_2.r0(result);
            // Passes the text through when the flag is on and gives null otherwise, so (true,
            // "abc") gives "abc" and (false, "abc") gives null.
            return !flag ? null : text;
         }
      }
   }
}
