/*
 * Captures the arguments of one PlaybackIndicatorsKt.SeekIndicator call (position, visibility,
 * chapter list and modifier), so invoke can repeat it with the Composer it receives.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekIndicatorContent implements Function2 {
    public final long positionMs;
    public final boolean visible;
    public final List chapters;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public SeekIndicatorContent(long positionMs, boolean visible, List chapters, rm.t modifier, int changed, int defaults) {
        this.positionMs = positionMs;
        this.visible = visible;
        this.chapters = chapters;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The lowest bit of changed is forced on before updateChangedFlags, so the repeated call
        // is not skipped. defaults passes through unchanged, and the second argument is unused.
        PlaybackIndicatorsKt.SeekIndicator(this.positionMs, this.visible, this.chapters, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
