/*
 * Exposes a single eagerly created CounterHolder instance that carries no state.
 */
package counters;

public final class CounterHolder {
   public static final CounterHolder instance = new CounterHolder();
}
