/*
 * Joins Lifecycle and Controller into one type, adding no methods.
 */
package app.contract;

public interface Streamer extends Lifecycle, Controller {
}
