/*
 * Captures the arguments of one PagerDotIndicator call so the runtime can restart it as a
 * Function2; invoke replays them with the composer it is given.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PagerDotIndicatorWrapper implements Function2 {
    public final Modifier modifier;
    public final int selectedIndex;
    public final int pageCount;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // The second invoke argument is not used; changed | 1 sets bit 0, forcing the replayed
        // call to run its body instead of skipping.
        PagerDotIndicatorKt.PagerDotIndicator(this.modifier, this.selectedIndex, this.pageCount, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }

    public PagerDotIndicatorWrapper(int selectedIndex, int pageCount, int changed, int defaults, Modifier modifier) {
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.pageCount = pageCount;
        this.changed = changed;
        this.defaults = defaults;
    }
}
