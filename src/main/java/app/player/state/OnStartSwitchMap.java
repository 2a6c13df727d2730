/*
 * Builds an array once, at class load, indexed by Lifecycle.Event ordinal: ON_START maps to 1 and
 * every other event stays 0.
 */
package app.player.state;

import androidx.lifecycle.Lifecycle;

/**
 * Ordinal lookup table used when switching over lifecycle events.
 */
public abstract class OnStartSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            is[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
