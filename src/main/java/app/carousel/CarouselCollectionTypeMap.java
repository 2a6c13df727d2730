/*
 * Maps the CarouselCollectionType ordinals of COMPACT, STANDARD and HEROIC to case numbers 1, 2
 * and 3 for switch lookups, and any other constant keeps 0.
 */
package app.carousel;

import com.priraro.liskov.core.model.home.CarouselCollectionType;

public abstract class CarouselCollectionTypeMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType;

    static {
        int[] iArr = new int[CarouselCollectionType.values().length];
        // Each entry has its own try, so a constant that is missing at run time is skipped and the
        // other entries still load.
        try {
            iArr[CarouselCollectionType.COMPACT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CarouselCollectionType.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CarouselCollectionType.HEROIC.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$economist$liskov$core$model$home$CarouselCollectionType = iArr;
    }
}
