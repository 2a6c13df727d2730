/*
 * Holds two float sizes, a modifier and a boolean, and when invoked with a Composer draws either
 * the section header skeleton (kind 0) or a Line (any other kind). The two constructors fix the
 * kind by their argument order: modifier first gives kind 0, primarySize first gives kind 1.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cymedex.LineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class LineComposableLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final float primarySize;
    public final Modifier modifier;
    public final float secondarySize;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Fixes kind 1, so invoke calls Line_942rkJo.
     */
    public LineComposableLambda(
        final float primarySize,
        final Modifier modifier,
        final float secondarySize,
        final boolean flag,
        final int changed,
        final int defaults
    ) {
        this.kind = 1;
        this.primarySize = primarySize;
        this.modifier = modifier;
        this.secondarySize = secondarySize;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Passes changed unmodified and returns the helper's result directly.
                return PodcastsFeedSkeletonKt.renderSectionHeaderSkeleton(this.primarySize, this.modifier, this.secondarySize, this.flag, composer, this.changed, this.defaults);
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Bit 0 is set here only for the Line path. For example, a stored changed of 2
                // becomes 3 before updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LineKt.Line_942rkJo(this.primarySize, this.modifier, this.secondarySize, this.flag, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 0, so invoke calls the section header skeleton with the same four values.
     */
    public LineComposableLambda(
        final Modifier modifier,
        final float primarySize,
        final float secondarySize,
        final boolean flag,
        final int changed,
        final int defaults
    ) {
        this.kind = 0;
        this.modifier = modifier;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
