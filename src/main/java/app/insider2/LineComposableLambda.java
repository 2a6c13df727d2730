/*
 * Composable lambda that stores the arguments of one composable call and replays them when invoked
 * with a Composer. Variant 0 draws through EditQueueCheckboxKt.Line_942rkJo and any other variant
 * through PodcastsFeedSkeletonKt.updateSectionHeaderSkeleton. The two constructors differ only in
 * whether a float or the Modifier comes first, which is how a call site picks the variant.
 */
package app.insider2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.podcasts.components.PodcastsFeedSkeletonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LineComposableLambda implements Function2 {
    public final int variant;
    public final boolean flag;
    public final int changed;
    public final int defaults;
    public final float primarySize;
    public final float secondarySize;
    public final Modifier modifier;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the stored changed flags and runs them through
                // updateChangedFlags before calling the line composable.
                EditQueueCheckboxKt.Line_942rkJo(this.primarySize, this.modifier, this.secondarySize, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Returns whatever the skeleton function returns and passes changed as stored,
                // without updateChangedFlags, and the second argument is never read.
                return PodcastsFeedSkeletonKt.updateSectionHeaderSkeleton(this.primarySize, this.modifier, this.secondarySize, this.flag, (Composer) obj, this.changed, this.defaults);
        }
    }

    public LineComposableLambda(float f, Modifier modifier, float f2, boolean z, int i, int i2) {
        this.variant = 0;
        this.primarySize = f;
        this.modifier = modifier;
        this.secondarySize = f2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    public LineComposableLambda(Modifier modifier, float f, float f2, boolean z, int i, int i2) {
        this.variant = 1;
        this.modifier = modifier;
        this.primarySize = f;
        this.secondarySize = f2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }
}
