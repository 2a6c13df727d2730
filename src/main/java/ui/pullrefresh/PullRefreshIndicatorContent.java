/*
 * Captures every argument of PullRefreshIndicator_jB83MbM so the indicator can be drawn again when
 * a composer supplies the call. invoke ignores the incoming flags value and re-issues the call
 * with the stored arguments and recomputed changed flags.
 */
package ui.pullrefresh;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class PullRefreshIndicatorContent implements Function2 {
    public final boolean refreshing;
    public final PullRefreshState state;
    public final Modifier modifier;
    public final long backgroundColor, contentColor;
    public final boolean scale;
    public final int changedFlags, flagsExtra;

    public PullRefreshIndicatorContent(boolean refreshing, PullRefreshState state, Modifier modifier, long backgroundColor, long contentColor, boolean scale, int changedFlags, int flagsExtra) {
        this.refreshing = refreshing;
        this.state = state;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.scale = scale;
        this.changedFlags = changedFlags;
        this.flagsExtra = flagsExtra;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).intValue();
        // The lowest bit is forced on before the update. For example, changedFlags 6 becomes 7,
        // while flagsExtra passes through unchanged.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PullRefreshIndicator.PullRefreshIndicator_jB83MbM(refreshing, state, modifier, backgroundColor, contentColor, scale, composer2, updated, flagsExtra);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
