/*
 * Offers one instance method that does nothing when called and holds no state.
 */
package events;

public final class NoOpHandler {

    public final void doNothing() {
    }
}
