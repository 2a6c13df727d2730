/*
 * Builds an int table sized to the ComponentKind constants, with slot 0 holding 1, slot 1 holding
 * 2 and all other slots left at 0.
 */
package app.document;

import app.kinds.ComponentKindCompanion;

public abstract class ArticleCardTitles {
    public static final int[] $SwitchMap$app$document$ComponentKind;

    static {
        int[] map = new int[ComponentKind.values().length];
        try {
            ComponentKindCompanion companion = ComponentKind.companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ComponentKindCompanion companion = ComponentKind.companion;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$document$ComponentKind = map;
    }
}
