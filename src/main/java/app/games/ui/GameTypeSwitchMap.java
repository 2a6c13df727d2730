/*
 * Static table that holds one int slot per GameType constant.
 */
package app.games.ui;

public abstract class GameTypeSwitchMap {
    public static final int[] $SwitchMap$app$games$data$GameType;

    static {
        int[] mapping = new int[app.home.collection.GameType.values().length];
        try {
            app.home.collection.GameType puzzlr = app.home.collection.GameType.PUZZLR;
            // Slot 0 gets 1 and every other slot stays 0; if PUZZLR is missing, the array stays
            // all zero instead of failing class loading.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$games$data$GameType = mapping;
    }
}
