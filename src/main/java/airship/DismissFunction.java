/*
 * Function1 whose invoke casts its argument to Throwable and returns Unit.INSTANCE, the same for
 * every kind. Null passes the cast, and any other non-Throwable argument throws
 * ClassCastException. Two shared instances with kind 0 and kind 1 are exposed as constants.
 */
package airship;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissFunction implements Function1 {

   public static final DismissFunction NOOP_FIRST = new DismissFunction(0);
   public static final DismissFunction NOOP_SECOND = new DismissFunction(1);


   public final int kind;


   public DismissFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object cause) {
      switch (this.kind) {
         case 0:
            cause = (Throwable)cause;
            return Unit.INSTANCE;
         default:
            cause = (Throwable)cause;
            return Unit.INSTANCE;
      }
   }
}
