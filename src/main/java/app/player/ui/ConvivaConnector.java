/*
 * Declares no methods, so it only marks the types that implement it.
 */
package app.player.ui;

public interface ConvivaConnector {
}
