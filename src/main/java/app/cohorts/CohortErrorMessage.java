/*
 * Stateless Function0 whose invoke always returns the same fixed message text, so a single shared
 * INSTANCE serves every caller.
 */
package app.cohorts;

import kotlin.jvm.functions.Function0;

public final class CohortErrorMessage implements Function0 {
   public static final CohortErrorMessage INSTANCE = new CohortErrorMessage();

   @Override
   public final Object invoke() {
      return "Error getting CLM cohorts";
   }
}
