/*
 * Maps each Lifecycle.Event ordinal to a small case number, so code can switch on an int:
 * ON_CREATE becomes 1, ON_RESUME 2, ON_STOP 3 and ON_DESTROY 4. Every other event stays 0.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized to the enum's count at runtime, so every ordinal has a slot; events
        // never assigned keep the default 0.
        int[] map = new int[Lifecycle.Event.values().length];
        // Constants missing at runtime are skipped.
        try {
            map[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The table is published only after every entry has been written, so readers see the
        // complete mapping.
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
