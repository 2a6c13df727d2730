/*
 * Draws one slider part with a given color state and color. Five shared instances carry kinds 0 to
 * 4, but all of them take the same drawing path.
 */
package app.lambdas2;

import colors.Color2;

import geometry.ColorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TwibIconPreviewUpdateScope implements Function3 {
    public static final TwibIconPreviewUpdateScope FIRST = new TwibIconPreviewUpdateScope(0);
    public static final TwibIconPreviewUpdateScope SECOND = new TwibIconPreviewUpdateScope(1);
    public static final TwibIconPreviewUpdateScope THIRD = new TwibIconPreviewUpdateScope(2);
    public static final TwibIconPreviewUpdateScope FOURTH = new TwibIconPreviewUpdateScope(3);
    public static final TwibIconPreviewUpdateScope FIFTH = new TwibIconPreviewUpdateScope(4);
    /**
     * Set to 0 through 4 by the shared instances. invoke reads it, but no value changes the
     * result.
     */
    public final int switchingField;

    public TwibIconPreviewUpdateScope(int i) {
        this.switchingField = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are cast to an.e_2, ColorState and Color2, and a wrong type throws
        // ClassCastException. Only the value fields of the color state and the color are passed
        // on, together with the fixed SliderComponents.sliderPart.
        an.e_2 drawScope = (an.e_2) obj;
        ColorState colorState = (ColorState) obj2;
        Color2 color = (Color2) obj3;
        switch (this.switchingField) {
            // every variant draws the same part
            default:
                SliderComponents.drawSliderPart(drawScope, colorState.value, SliderComponents.sliderPart, color.value);
                return Unit.INSTANCE;
        }
    }
}
