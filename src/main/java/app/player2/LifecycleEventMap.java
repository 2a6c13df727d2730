/*
 * Holds a table indexed by Lifecycle.Event ordinal, where ON_RESUME maps to 1 and every other
 * event stays 0.
 */
package app.player2;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        // If ON_RESUME is missing at runtime, the error is swallowed and its slot stays 0.
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
