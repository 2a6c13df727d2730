package app.mapping.legacy;

import app.mode.Mode;

/**
 * Maps enum constants to the case indices used by switches over them.
 */
public abstract class LegacyEnumSwitchMaps {
    public static final int[] $SwitchMap$app$mode$Mode;

    static {
        // Ordinal 1 maps to case 1 and ordinal 0 to case 2. Any other ordinal stays 0.
        int[] modeMap = new int[Mode.values().length];
        try {
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mode$Mode = modeMap;
    }
}
