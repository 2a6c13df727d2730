/*
 * Restart lambda that replays a ButtonVariants button with the arguments captured from its first
 * call: variant 0 calls Inverse_FJfuzF0 on the stored receiver, and any other value calls
 * Accent_FJfuzF0. The changed argument of invoke is ignored; instead the captured flags get their
 * lowest bit set and go through updateChangedFlags before each call.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.t;

public final class VariantButtonRestart implements Function2 {
    public final int variant;
    public final ButtonVariants variants;
    public final Function2 content;
    public final Function0 onClick;
    public final t modifier;
    public final boolean enabled;
    public final float size;
    /**
     * Change flags from the original call; for example, 4 is sent on as updateChangedFlags(5).
     */
    public final int changed;
    /**
     * Default-parameter mask, forwarded unchanged.
     */
    public final int defaults;

    /**
     * variant comes last, after changed and defaults; only 0 is singled out, so 1 or any other
     * value selects the accent button.
     */
    public VariantButtonRestart(ButtonVariants variants, Function2 content, Function0 onClick, t modifier, boolean enabled, float size, int changed, int defaults, int variant) {
        this.variant = variant;
        this.variants = variants;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    variants.Inverse_FJfuzF0(content, onClick, modifier, enabled, size, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    variants.Accent_FJfuzF0(content, onClick, modifier, enabled, size, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
