/*
 * A CrashSession that adds a single dispose operation.
 */
package app.coroutines9;

public interface ControlListener extends CrashSession {
    void dispose();
}
