/*
 * Declares a marker interface with no members for client types to implement.
 */
package app.client;

public interface ClientHandle {
}
