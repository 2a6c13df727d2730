/*
 * Builds a table from ForYouCollectionType ordinal to a small case number for switch statements.
 * EDITORS_PICKS maps to 1, ALL_TAGS to 2 and FOLLOWING to 3. Every other constant keeps the array
 * default 0.
 */
package foryou;

import com.priraro.liskov.core.model.foryou.ForYouCollectionType;

public abstract class ForYouCollectionSwitchMap {
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType;

    static {
        int[] map = new int[ForYouCollectionType.values().length];
        // Each entry has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, which only skips that entry.
        try {
            map[ForYouCollectionType.EDITORS_PICKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ForYouCollectionType.ALL_TAGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ForYouCollectionType.FOLLOWING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouCollectionType = map;
    }
}
