/*
 * Icon-content lambda that forwards a size and inner content to one of five renderers chosen by
 * variant. Variants 0, 1 and 2 go to the primary, inverse and accent icons of ButtonVariants, 3
 * goes to PlayerButtons, and any other value goes to IconTextButtons.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import app.buttons.IconTextButtons;
import app.buttons.PlayerButtons;

import kotlin.jvm.functions.Function2;

public final class ScaledContentLambda implements Function2 {
    public final int variant;
    public final float size;
    public final Function2 content;

    public ScaledContentLambda(float size, Function2 content, int variant) {
        this.variant = variant;
        this.size = size;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Both arguments are cast before the switch, so a wrong composer type or a null changed
        // fails for every variant.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                return ButtonVariants.primaryIcon(size, content, composer, changed);
            case 1:
                return ButtonVariants.inverseIcon(size, content, composer, changed);
            case 2:
                return ButtonVariants.accentIcon(size, content, composer, changed);
            case 3:
                return PlayerButtons.iconContent(size, content, composer, changed);
            default:
                return IconTextButtons.iconContent(size, content, composer, changed);
        }
    }
}
