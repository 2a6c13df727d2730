/*
 * Immutable holder for a single int value set at construction.
 */
package tealium;

public final class CounterState {

  public final int value;

  public CounterState(int i) {
    this.value = i;
  }
}
