/*
 * Provides one shared instance, INSTANCE; the class declares no other state.
 */
package app.counter;

public final class CounterHolder {
   public static final CounterHolder INSTANCE = new CounterHolder();
}
