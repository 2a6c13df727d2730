/*
 * Maps each Lifecycle.Event ordinal to a small switch index: ON_PAUSE to 1, ON_RESUME to 2 and
 * every other event to 0.
 */
package app.home.tabs;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mappings = new int[Lifecycle.Event.values().length];
        // A missing constant is skipped, leaving its slot at 0.
        try {
            mappings[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mappings;
    }
}
