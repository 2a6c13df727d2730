/*
 * Builds, once when the class loads, a table from CarouselCollectionType ordinal to a case number:
 * COMPACT is 1, STANDARD is 2, and any other constant is 0. A switch over the enum can then branch
 * on these fixed numbers.
 */
package ui.collection.containers;

import com.priraro.liskov.core.model.home.CarouselCollectionType;

public abstract class CarouselSwitchMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType;

    static {
        // Sized from values() at run time, so every constant's ordinal is a valid index.
        int[] mapping = new int[CarouselCollectionType.values().length];
        try {
            mapping[CarouselCollectionType.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing from the enum at runtime.
        }
        try {
            mapping[CarouselCollectionType.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing from the enum at runtime.
        }
        $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType = mapping;
    }
}
