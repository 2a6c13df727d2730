/*
 * Int table sized to the ThemeMode values. Slot 0 becomes 1 once ThemeMode.INSIDER can be read,
 * and otherwise stays 0.
 */
package app.theme;

public abstract class ThemeModeMap {
    public static final int[] $SwitchMap$app$theme$ThemeMode;

    static {
        int[] map = new int[ThemeMode.values().length];
        try {
            ThemeMode mode = ThemeMode.INSIDER;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$theme$ThemeMode = map;
    }
}
