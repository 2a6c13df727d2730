/*
 * Builds an array once, at class initialization, that maps each CarouselCollectionType ordinal to
 * a small case number a switch can branch on.
 */
package app.collection.ui;

import com.priraro.liskov.core.model.home.CarouselCollectionType;

// Ordinal lookup table used by switches over CarouselCollectionType.
public abstract class CarouselCollectionTypeMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType;

    static {
        // The array is sized from values() at run time, so every ordinal present is in range, and
        // any constant not set below stays 0.
        int[] map = new int[CarouselCollectionType.values().length];
        // Each entry has its own guard: if a constant is missing at run time, NoSuchFieldError is
        // swallowed, its slot stays 0, and the remaining entries are still filled.
        try {
            map[CarouselCollectionType.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[CarouselCollectionType.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType = map;
    }
}
