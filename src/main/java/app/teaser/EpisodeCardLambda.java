/*
 * Replays one of five label-style composables from the same four stored values plus change and
 * defaults masks. Java overloads cannot differ by parameter name alone, so each of the five
 * constructors takes the same types in a different order and records which composable invoke will
 * call. The type order at the call site is therefore the only thing that picks the target.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EpisodeCardLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes; set by the constructor overload used.
    public final int variant;
    public final String title;
    public final long color;
    public final String label;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    /**
     * The order (String, long, String, rm.t) selects variant 4, which ends in
     * EpisodeTeaserLabel.recomposeLabel.
     */
    public EpisodeCardLambda(String title, long color, String label, rm.t modifier, int changed, int defaults) {
        this.variant = 4;
        this.title = title;
        this.color = color;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variants 0 and 1 set bit 0 of changed and return Unit. Variants 2, 3 and 4 pass changed
        // as stored and return the callee's result. Each case declares its own Composer local
        // inside braces.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument order here is title, modifier, label, colour, while variant 1
                // passes colour before label.
                EpisodeCardTitle.EpisodeCardTitle_ww6aTOc(this.title, this.modifier, this.label, this.color, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeTeaserRubrics.EpisodeTeaserRubric_cf5BqRc(this.title, this.modifier, this.color, this.label, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return EpisodeToolbarKt.durationLabelRecompose(this.title, this.color, this.label, this.modifier, composer, this.changed, this.defaults);
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return EpisodeToolbarKt.metadataTextRecompose(this.title, this.color, this.label, this.modifier, composer, this.changed, this.defaults);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return EpisodeTeaserLabel.recomposeLabel(this.title, this.color, this.label, this.modifier, composer, this.changed, this.defaults);
            }
        }
    }

    /**
     * The order (String, long, rm.t, String) selects variant 2, durationLabelRecompose; for
     * example new EpisodeCardLambda("a", 0L, m, "b", 0, 0) lands in case 2. Swapping the modifier
     * and the label turns the same call into variant 4.
     */
    public EpisodeCardLambda(String title, long color, rm.t modifier, String label, int changed, int defaults) {
        this.variant = 2;
        this.title = title;
        this.color = color;
        this.modifier = modifier;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The order (String, String, long, rm.t) selects variant 3, metadataTextRecompose. Both
     * Strings sit side by side, so title and label can be swapped without changing the variant.
     */
    public EpisodeCardLambda(String title, String label, long color, rm.t modifier, int changed, int defaults) {
        this.variant = 3;
        this.title = title;
        this.label = label;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The order (String, rm.t, long, String) selects variant 1, EpisodeTeaserRubric_cf5BqRc.
     */
    public EpisodeCardLambda(String title, rm.t modifier, long color, String label, int changed, int defaults) {
        this.variant = 1;
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.label = label;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The order (String, rm.t, String, long) selects variant 0, EpisodeCardTitle_ww6aTOc.
     */
    public EpisodeCardLambda(String title, rm.t modifier, String label, long color, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.modifier = modifier;
        this.label = label;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }
}
