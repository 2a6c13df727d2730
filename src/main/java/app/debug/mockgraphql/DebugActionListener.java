/*
 * Declares an empty interface with no methods.
 */
package app.debug.mockgraphql;

public interface DebugActionListener {
}
