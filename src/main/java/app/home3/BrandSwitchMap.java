package app.home3;

import app.brand.Brand;

/**
 * Switch table for a when over Brand: the index is the enum ordinal and the value is the branch,
 * with 0 meaning no case.
 */
public abstract class BrandSwitchMap {
    public static final int[] $SwitchMap$app$brand$Brand;

    // Maps enum ordinals to the branch numbers of a when expression.
    static {
        int[] mapping = new int[Brand.values().length];
        try {
            // If this constant is missing, NoSuchFieldError skips the entry and ordinal 10 stays
            // 0.
            Brand brand = Brand.EIGHTEEN_FORTY_THREE;
            mapping[10] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$brand$Brand = mapping;
    }
}
