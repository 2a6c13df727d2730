/*
 * Builds an array once when the class loads, indexed by Lifecycle.Event ordinal. ON_PAUSE,
 * ON_RESUME and ON_DESTROY get 1, 2 and 3, and every other event keeps the default 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case indices used by switch statements.
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // Each entry is guarded separately, so a constant absent at runtime skips only its own
            // slot.
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
