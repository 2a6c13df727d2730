/*
 * Restart block for LoadingState that replays the stored state, changed mask and defaults mask,
 * and ignores the changed value it is invoked with.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingStateLambda implements Function2 {
    public final int state;
    public final int changedFlags;
    public final int flags;

    public LoadingStateLambda(int state, int changedFlags, int flags) {
        this.state = state;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets bit 0, the bit the shown composables pass to shouldExecute as dirty &
        // 1, before updateChangedFlags adjusts the mask.
        PodcastDetailScreenKt.LoadingState(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.flags);
        return Unit.INSTANCE;
    }
}
