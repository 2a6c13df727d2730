/*
 * Builds an int table sized to the ItemKind constants, sets slot 0 to 1 and leaves every other
 * slot at 0.
 */
package app.document;

import app.items.ItemKindCompanion;

public abstract class AccountInfo {
    public static final int[] $SwitchMap$app$document$ItemKind;

    static {
        int[] map = new int[ItemKind.values().length];
        try {
            ItemKindCompanion companion = ItemKind.companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$document$ItemKind = map;
    }
}
