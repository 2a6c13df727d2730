/*
 * Mutable long counter whose volatile field is changed atomically through one shared field
 * updater; toString prints the current value.
 */
package counters;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class LongCounter {
  public static final AtomicLongFieldUpdater valueUpdater = AtomicLongFieldUpdater.newUpdater(LongCounter.class, "a");

  // Updated through valueUpdater, which looks this field up by its name.
  public volatile long a;

  @Override
  public final String toString() {
    return String.valueOf(this.a);
  }
}
