/*
 * Captures every argument of one StandaloneStaticIconButton call so that the call can be made
 * again later as a Function2 of a Composer and an Integer. invoke ignores the Integer's value and
 * replays the captured arguments against the composer it is given.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import modifier.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StandaloneStaticIconButtonLambda implements Function2 {
    public final Function0 $onClick;
    public final UiModifier $modifier;
    public final long $containerColor;
    public final float $horizontalPadding;
    public final float $verticalPadding;
    public final boolean $enabled;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public StandaloneStaticIconButtonLambda(Function0 onClick, UiModifier modifier, long containerColor, float horizontalPadding, float verticalPadding, boolean enabled, Function3 content, int changed, int defaults) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$containerColor = containerColor;
        this.$horizontalPadding = horizontalPadding;
        this.$verticalPadding = verticalPadding;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // $$changed | 1 sets bit 0 (for example 6 becomes 7) before updateChangedFlags adjusts it.
        // $$default is passed on unchanged.
        StandaloneStaticIconButtonKt.StandaloneStaticIconButton_NRI76As(this.$onClick, this.$modifier, this.$containerColor, this.$horizontalPadding, this.$verticalPadding, this.$enabled, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
