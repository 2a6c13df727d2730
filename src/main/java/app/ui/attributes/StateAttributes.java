/*
 * Two attribute id arrays; the partial set is the full set without its middle entry.
 */
package app.ui.attributes;

public abstract class StateAttributes {
    // android:name, android:id, android:tag
    public static final int[] stateSetFull = {
                    16842755,
                    16842960,
                    16842961};
    // android:name, android:tag
    public static final int[] stateSetPartial = {16842755, 16842961};
}
