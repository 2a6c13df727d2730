/*
 * Base for debug menu entries; each holds only a final display title.
 */
package settings.debug;

public abstract class DebugCategory {
    public final String title;

    public DebugCategory(String title) {
        this.title = title;
    }
}
