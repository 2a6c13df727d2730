/*
 * Int table sized to the TextRole constants. Slot 0 is set to 1, but a NoSuchFieldError while
 * reading the companion leaves it at 0.
 */
package app.document;

import app.roles.TextRoleCompanion;

public abstract class CrossheadBodyItemKt {
    public static final int[] $SwitchMap$app$document$TextRole;

    static {
        int[] map = new int[TextRole.values().length];
        try {
            TextRoleCompanion companion = TextRole.companion;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$document$TextRole = map;
    }
}
