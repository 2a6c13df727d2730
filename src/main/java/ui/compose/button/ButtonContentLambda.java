/*
 * Binds a ColorValue to one of two colour renderers and runs that renderer when invoked with a
 * composer and a changed mask.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import graphics.ColorValue;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final int variant;

    public ButtonContentLambda(ColorValue colorValue, int i) {
        this.variant = i;
        this.content = colorValue;
    }

    public final ColorValue content;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        i = variant;
        Composer composer = (Composer)obj;
        final int changed = (((Integer)obj2).intValue());
        final ColorValue content = this.content;
        // Variant 0 selects renderColorContent, and every other value, such as 1 or -1, selects
        // renderColorPreview. The changed mask passes through unmodified.
        switch (i) {
            case 0: {
                return AppComponent.renderColorContent(content, composer, changed);
            }
            default: {
                return AppComponent.renderColorPreview(content, composer, changed);
            }
        }
    }
}
