/*
 * Builds a table from ForYouCollectionType ordinal to switch case numbers. ONBOARDING_TAGS maps to
 * 1, SUGGESTION_TAGS to 2 and ARTICLE_LIST to 3. Any other constant stays at 0.
 */
package foryou;

import com.priraro.liskov.core.model.foryou.ForYouCollectionType;

public abstract class ForYouOnboardingSwitchMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType;

    static {
        int[] map = new int[ForYouCollectionType.values().length];
        // A separate try per constant means a NoSuchFieldError for a missing constant skips only
        // its own entry and leaves the rest filled.
        try {
            map[ForYouCollectionType.ONBOARDING_TAGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ForYouCollectionType.SUGGESTION_TAGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ForYouCollectionType.ARTICLE_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType = map;
    }
}
