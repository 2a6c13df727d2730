/*
 * Restart lambda that replays one of two icon-button composables with the arguments captured from
 * the first call. Variant 0 calls Primary_9nDbdT8 on a stored ButtonVariants receiver, and variant
 * 1 calls the static StandaloneStaticIconTextButton_rT3HnGc with a String receiver as the text.
 * Both set the lowest bit of the stored changed flags, pass them through updateChangedFlags and
 * ignore the changed argument of invoke.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buttons.StandaloneButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.t;

public final class IconButtonRestart implements Function2 {
    public final int variant;
    /**
     * Either the ButtonVariants instance (variant 0) or the button text (variant 1); invoke casts
     * it according to variant.
     */
    public final Object receiver;
    /**
     * Holds a Function2 body for variant 0 and a Function3 icon for variant 1.
     */
    public final we1.g content;
    public final Function0 onClick;
    public final t modifier;
    public final boolean enabled;
    public final float size;
    /**
     * Color passed as a raw long to both composables.
     */
    public final long colorValue;
    public final int changed;
    public final int defaults;

    public IconButtonRestart(ButtonVariants receiver, Function2 content, Function0 onClick, t modifier, boolean enabled, float size, long colorValue, int changed, int defaults) {
        variant = 0;
        this.receiver = receiver;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.colorValue = colorValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    ButtonVariants variants = (ButtonVariants) receiver;
                    Function2 body = (Function2) content;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    variants.Primary_9nDbdT8(body, onClick, modifier, enabled, size, colorValue, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) receiver;
                    Function3 icon = (Function3) content;
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // This call takes colorValue, size and enabled in that order, the reverse of
                    // the variant 0 call, and passes the icon after them.
                    StandaloneButtons.StandaloneStaticIconTextButton_rT3HnGc(text, onClick, modifier, colorValue, size, enabled, icon, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixed to variant 1; content must be the Function3 icon, or the cast in invoke fails.
     */
    public IconButtonRestart(String receiver, Function0 onClick, t modifier, long colorValue, float size, boolean enabled, Function3 content, int changed, int defaults) {
        variant = 1;
        this.receiver = receiver;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.size = size;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
