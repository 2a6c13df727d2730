/*
 * Replays one of six composables that take a float and a Modifier, chosen by kind, as a Function2
 * taking a Composer and a boxed int. Kinds 0 to 4 come from the five-argument constructor and kind
 * 5 from the four-argument one. invoke sets bit 0 of the changed mask and forwards spacing,
 * modifier, the updated mask and defaults.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import ui.progress.AudioProgressIndicators;
import tabs.SpacedTabRowKt;

public final class LoadingIndicatorLambda implements Function2 {

    public final float spacing;
    // selects which composable is invoked
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind is stored as given. Only the values 0 to 4 select their own branch; any other value,
     * including 5, falls through to the tab divider.
     */
    public LoadingIndicatorLambda(float spacing, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (this.kind) {
            case 0: {
                // In every branch bit 0 is set before updateChangedFlags, so a changed of 0 goes
                // in as 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalVideoCollectionKt.CollectionVideoLoading__orJrPs(this.spacing, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VideoPlaybackInfoLoadingKt.VideoPlaybackInfoLoading__orJrPs(this.spacing, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioProgressIndicators.AudioProgressIndicatorInverse(this.spacing, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioProgressIndicators.AudioProgressIndicatorPrimary(this.spacing, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AudioProgressIndicators.AudioProgressIndicator(this.spacing, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            // Reached by kind 5 and by any value outside 0 to 4. SpacedTabDivider_rAjV9yQ takes
            // the Modifier before the float, unlike the other five callees.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SpacedTabRowKt.SpacedTabDivider_rAjV9yQ(this.modifier, this.spacing, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind to 5, so invoke always takes the default branch and draws the tab divider.
     */
    public LoadingIndicatorLambda(Modifier modifier, float spacing, int changed, int defaults) {
        this.kind = 5;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changed = changed;
        this.defaults = defaults;
    }
}
