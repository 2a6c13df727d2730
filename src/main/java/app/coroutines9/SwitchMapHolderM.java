/*
 * Maps ControlKind ordinals to switch case numbers and is filled once when the class loads.
 * Entries left at 0 match no case.
 */
package app.coroutines9;

import app.common.EnumEntryList;
import app.events.ControlKind;

public abstract class SwitchMapHolderM {
    public static final int[] $SwitchMap$app$events$ControlKind;

    static {
        int[] is = new int[ControlKind.values().length];
        try {
            EnumEntryList entries = ControlKind.entryList;
            // the constant with ordinal 0 maps to case 1
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$events$ControlKind = is;
    }
}
