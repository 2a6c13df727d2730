/*
 * Holds two static defaults that are set once, when the class loads: defaultSize is copied from
 * Color2.value, and defaultValue is fixed at 0.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;

import palette.Color2;

import style.ThemeStyle;

public abstract class ColorStates {
    public static final int defaultValue;
    public static final long defaultSize;

    static {
        int j = Color2.intValue;
        defaultSize = Color2.value;
        defaultValue = 0;
    }

    public static final ColorStateList createColorStateList(ThemeStyle defaultStyle, Context context) {
        // A null defaultStyle throws NullPointerException here.
        defaultStyle.getClass();
        throw null;
    }
}
