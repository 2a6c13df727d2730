/*
 * Restart callback for PagerDotIndicator: it holds that call's arguments and flags, and when the
 * composer invokes it with a Composer it calls the indicator again with them.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PagerDotIndicatorLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final int $pageCount;
    public final int $selectedPage;

    public PagerDotIndicatorLambda(int pageCount, int selectedPage, int changed, int changed2, Modifier modifier) {
        this.$modifier = modifier;
        this.$pageCount = pageCount;
        this.$selectedPage = selectedPage;
        this.$$changed = changed;
        this.$$default = changed2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Integer) p1).intValue();
        // The int argument is ignored, and the changed flags get bit 0 set, so the rerun counts as
        // forced.
        PagerDotIndicatorKt.PagerDotIndicator(this.$modifier, this.$pageCount, this.$selectedPage, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
