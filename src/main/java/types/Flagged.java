/*
 * Base class carrying one enabled flag fixed at construction.
 */
package types;

public abstract class Flagged {
    public final boolean enabled;

    public Flagged(boolean enabled) {
        this.enabled = enabled;
    }
}
