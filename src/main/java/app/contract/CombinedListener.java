/*
 * Merges the Listener, Notifier and Streamer contracts into one type without adding methods.
 */
package app.contract;

public interface CombinedListener extends Listener, Notifier, Streamer {
}
