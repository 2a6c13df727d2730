/*
 * Maps ContentKind ordinals to switch case numbers and is filled once when the class loads.
 * Entries left at 0 match no case.
 */
package app.tags;

import app.common.EnumEntryList;
import app.content.ContentKind;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$content$ContentKind;

    static {
        int[] is = new int[ContentKind.values().length];
        try {
            EnumEntryList entries = ContentKind.entryList;
            // the constant with ordinal 3 maps to case 1
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$ContentKind = is;
    }
}
