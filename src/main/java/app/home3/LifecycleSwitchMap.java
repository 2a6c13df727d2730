/*
 * Table from Lifecycle.Event ordinal to branch number: ON_RESUME gives 1, ON_PAUSE gives 2, and
 * every other event stays 0. Each store has its own try, so a missing constant leaves only its
 * slot at 0.
 */
package app.home3;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    // Maps enum ordinals to the branch numbers of a when expression.
    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
