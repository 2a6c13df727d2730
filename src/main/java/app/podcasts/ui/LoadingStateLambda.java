/*
 * Restart callback that re-runs PodcastDetailScreenKt.LoadingState with the dirty, changed and
 * default values captured when its restart group ended.
 */
package app.podcasts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingStateLambda implements Function2 {
    public final int $$dirty;
    public final int $$changed;
    public final int $$default;

    public LoadingStateLambda(int dirty, int changed, int defaults) {
        this.$$dirty = dirty;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the re-run to execute, and updateChangedFlags adapts the stored
        // flags for a restarted call. The defaults value passes through unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PodcastDetailScreenKtKt.LoadingState(this.$$dirty, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
