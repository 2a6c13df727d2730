/*
 * Empty public marker interface with no members.
 */
package app.lifecycle6;

public interface Flag {
}
