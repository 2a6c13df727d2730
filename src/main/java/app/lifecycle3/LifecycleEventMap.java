/*
 * Builds an int array indexed by Lifecycle.Event ordinal once, at class load, where ON_RESUME maps
 * to 1 and every other event stays 0.
 */
package app.lifecycle3;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table used when switching over lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // Swallowing NoSuchFieldError lets the class still load, with every entry left at 0.
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
