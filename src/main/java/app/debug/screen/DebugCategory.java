/*
 * Base of the debug categories. Each one holds the label text given at construction, fixed for its
 * lifetime.
 */
package app.debug.screen;

public abstract class DebugCategory {

    public final String label;

    public DebugCategory(String str) {
        this.label = str;
    }
}
