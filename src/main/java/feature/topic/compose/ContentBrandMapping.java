/*
 * Fills a static int array sized to the ContentBrand constants, giving EIGHTEEN_FORTY_THREE the
 * entry 1 and leaving every other entry 0.
 */
package feature.topic.compose;

import com.priraro.liskov.core.model.ContentBrand;

public abstract class ContentBrandMapping {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$ContentBrand;

    // Ordinal lookup table used by switches over ContentBrand.
    static {
        int[] mapping = new int[ContentBrand.values().length];
        try {
            // If this constant is missing at runtime the error is swallowed and its slot stays 0.
            mapping[ContentBrand.EIGHTEEN_FORTY_THREE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$ContentBrand = mapping;
    }
}
