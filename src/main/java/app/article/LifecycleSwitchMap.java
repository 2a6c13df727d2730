package app.article;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to the case indices used by switch statements.
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Unset entries stay 0, and only ON_PAUSE maps to case 1. Catching NoSuchFieldError keeps
        // class initialisation alive if the constant is absent at runtime.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
