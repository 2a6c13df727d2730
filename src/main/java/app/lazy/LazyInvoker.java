/*
 * Function1 that casts its argument to LazyHolder and returns whatever its initializer Function0
 * yields, so any other argument throws ClassCastException.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyInvoker implements Function1 {
   @Override
   public final Object invoke(Object holder) {
      Function0 task = (Function0)((LazyHolder)holder).initializer;
      return task.invoke();
   }
}
