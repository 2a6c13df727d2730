/*
 * Maps each Layout.Alignment ordinal to a switch case number: ALIGN_CENTER gets 1 and every other
 * alignment keeps the array default of 0.
 */
package app.text2;

import android.text.Layout;

/**
 * Lookup table used to switch over {@link Layout.Alignment} values
 */
public abstract class LayoutAlignmentMap {

    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] ordinals = new int[Layout.Alignment.values().length];
        try {
            ordinals[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$android$text$Layout$Alignment = ordinals;
    }

}
