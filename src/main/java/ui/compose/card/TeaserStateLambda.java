/*
 * Serves two composable calls from one class: variant 0 draws the teaser header from a teaser
 * state, item and color, and variant 1 draws rubric content from a slot lambda, color and rubric
 * data.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.layout.dimens.TeaserItem;
import rubric.RubricComposables;
import rubric.RubricData;

public final class TeaserStateLambda implements Function2 {
    public final int variant;
    /**
     * Typed as Object so both shapes fit; the casts in invoke rely on the constructor having set
     * the matching variant.
     */
    public final Object first;
    public final long color;
    public final Object second;

    public TeaserStateLambda(Function2 function2, long j, RubricData rubricData) {
        this.variant = 1;
        this.first = function2;
        this.color = j;
        this.second = rubricData;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is unboxed and passed on as the change word without adjustment.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                int integer = ((Integer) p2).intValue();
                return StandardEpisodeTeaserKt.teaserHeaderContent((StandardEpisodeTeaserState) first, (TeaserItem) second, color, composer, integer);
            default:
                Composer composer2 = (Composer) p1;
                int integer2 = ((Integer) p2).intValue();
                return RubricComposables.rubricContent((Function2) first, color, (RubricData) second, composer2, integer2);
        }
    }

    public TeaserStateLambda(StandardEpisodeTeaserState teaserState, TeaserItem teaserItem, long color) {
        this.variant = 0;
        this.first = teaserState;
        this.second = teaserItem;
        this.color = color;
    }
}
