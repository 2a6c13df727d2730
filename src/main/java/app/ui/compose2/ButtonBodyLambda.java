/*
 * Composable body lambda that forwards a stored button setup (click callback, modifier, size,
 * enabled flag and inner content) to one of four body renderers picked by variant. Variants 0, 1
 * and 2 go to the primary, inverse and accent bodies of ButtonVariants, and every other value goes
 * to IconTextButtons. The composer and changed flags come from the caller of invoke, unboxed from
 * its two Object arguments.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import app.buttons.IconTextButtons;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.t;

public final class ButtonBodyLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final t modifier;
    public final float size;
    public final boolean enabled;
    public final Function2 content;

    public ButtonBodyLambda(Function0 onClick, t modifier, float size, boolean enabled, Function2 content) {
        // Fixed at 3, so instances built here always take the default IconTextButtons branch.
        variant = 3;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // changedArg must be a non-null Integer, because a null fails on unboxing.
                    int changed = (Integer) changedArg;
                    return ButtonVariants.primaryBody(onClick, modifier, size, enabled, content, composer, changed);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return ButtonVariants.inverseBody(onClick, modifier, size, enabled, content, composer, changed);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return ButtonVariants.accentBody(onClick, modifier, size, enabled, content, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    return IconTextButtons.buttonBody(onClick, modifier, size, enabled, content, composer, changed);
                }
        }
    }

    /**
     * Takes the variant from the caller; enabled comes before size here, the reverse of the other
     * constructor.
     */
    public ButtonBodyLambda(Function0 onClick, t modifier, boolean enabled, float size, Function2 content, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.content = content;
    }
}
