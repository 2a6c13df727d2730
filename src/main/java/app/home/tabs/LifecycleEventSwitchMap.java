/*
 * Builds a lookup from Lifecycle.Event ordinal to a case number, ON_PAUSE to 1 and ON_RESUME to 2,
 * so a switch over events can branch on plain ints; every other event maps to 0.
 */
package app.home.tabs;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to switch case labels.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
