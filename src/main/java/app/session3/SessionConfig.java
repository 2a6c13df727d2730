/*
 * Has no members; loading the class runs only the static conversion below.
 */
package app.session3;

import java.util.concurrent.TimeUnit;

public final class SessionConfig {
   static {
      // The computed value is not stored.
      TimeUnit.SECONDS.toMillis(15L);
   }
}
