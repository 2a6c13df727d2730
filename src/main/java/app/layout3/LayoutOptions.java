/*
 * Immutable bundle of layout settings; DEFAULT has no mode, no parent, and both flags false.
 */
package app.layout3;

public final class LayoutOptions {
    public static final LayoutOptions DEFAULT = new LayoutOptions(null, false);
    public final LayoutMode mode;
    public final boolean nested;
    public final AdTracker parent;
    public final boolean strict;

    public LayoutOptions(LayoutMode mode, AdTracker adTracker, boolean z, boolean z2) {
        this.mode = mode;
        this.parent = adTracker;
        this.strict = z;
        this.nested = z2;
    }

    /**
     * Shorthand that sets only mode and strict, leaving parent null and nested false.
     */
    public LayoutOptions(LayoutMode mode, boolean z) {
        this(mode, null, z, false);
    }
}
