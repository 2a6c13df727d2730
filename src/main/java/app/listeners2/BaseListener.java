/*
 * Adds nothing to EventListener; each listener interface in this package extends it.
 */
package app.listeners2;

import java.util.EventListener;

public interface BaseListener extends EventListener {
}
