/*
 * Composable Function2 that forwards a captured modifier, width, text appearance, type scale,
 * colour, icon lambda and two int values, with the Composer passed at call time, to
 * SwipeToDeleteKt.renderActionIcon.
 */
package app.swipe;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.typography.TypeScaleBase;

import text.TextAppearance;

import androidx.compose.ui.Modifier;

public final class SwipeTextLambda implements Function2 {
    public final long $color;
    public final TextAppearance $height;
    public final Function2 $icon;
    public final int $padding;
    public final int $textColor;
    public final TypeScaleBase $typography;
    /**
     * Field names here do not describe their contents; $widgetId holds the Modifier and $height
     * holds the TextAppearance, so wire by constructor order.
     */
    public final Modifier $widgetId;
    public final float $width;

    public SwipeTextLambda(Modifier modifier2, float f, TextAppearance textAppearance, TypeScaleBase typeScaleBase, long j, Function2 function2, int i, int i2) {
        this.$widgetId = modifier2;
        this.$width = f;
        this.$height = textAppearance;
        this.$typography = typeScaleBase;
        this.$color = j;
        this.$icon = function2;
        this.$textColor = i;
        this.$padding = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument's value is not used. The preceding getClass call only makes a null
        // argument throw before rendering. The two captured ints go last, after the Composer.
        return SwipeToDeleteKt.renderActionIcon(this.$widgetId, this.$width, this.$height, this.$typography, this.$color, this.$icon, (Composer) obj, this.$textColor, this.$padding);
    }
}
