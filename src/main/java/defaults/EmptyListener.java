/*
 * Implements Listener with an empty body, adding no behaviour of its own.
 */
package defaults;

import listeners.Listener;

public final class EmptyListener implements Listener {
}
