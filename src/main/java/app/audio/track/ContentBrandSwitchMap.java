/*
 * Lookup table that gives a switch over ContentBrand fixed case numbers 1 to 4, whatever the
 * enum's ordinal order; it is indexed by ordinal(), and an entry of 0 means no case.
 */
package app.audio.track;

import com.priraro.liskov.core.model.ContentBrand;

public abstract class ContentBrandSwitchMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$ContentBrand;

    // Maps ContentBrand ordinals to switch case numbers; constants missing at runtime are skipped.
    static {
        // Sized from values() so every runtime ordinal is a valid index; constants not listed
        // below keep 0.
        int[] ordinals = new int[ContentBrand.values().length];
        try {
            ordinals[ContentBrand.TWA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentBrand.ECONOMIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentBrand.EIGHTEEN_FORTY_THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContentBrand.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$ContentBrand = ordinals;
    }
}
