/*
 * Restart lambda that Compose stores through updateScope to rerun ProductCardSelectionIndicator
 * with the arguments of the previous call. It ignores the flags passed in and reuses the saved
 * changed value with bit 0 set, after updateChangedFlags, so the rerun executes the body instead
 * of skipping it.
 */
package app.paywall3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ProductCardSelectionIndicatorLambda implements Function2 {
    public final boolean selected;
    public final long tickColor;
    public final long circleColor;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ProductCardSelectionIndicatorLambda(boolean selected, long tickColor, long circleColor, Modifier modifier, int changed, int defaults) {
        this.selected = selected;
        this.tickColor = tickColor;
        this.circleColor = circleColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Setting bit 0 is what makes (dirty & 1171) differ from 1170 in the indicator.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProductCardSelectionIndicatorKt.ProductCardSelectionIndicator_eopBjH0(this.selected, this.tickColor, this.circleColor, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
