package app.home3;

import app.content.ContentCategory;
import app.content.ContentType;

/**
 * Switch table for a when over ContentType, indexed by enum ordinal.
 */
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$app$content$ContentType;

    // Maps enum ordinals to the branch numbers of a when expression.
    static {
        int[] mapping = new int[ContentType.values().length];
        try {
            // If CATEGORY is missing, the NoSuchFieldError is swallowed and ordinal 18 stays 0,
            // the no-match value.
            ContentCategory category = ContentType.CATEGORY;
            mapping[18] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentType = mapping;
    }
}
