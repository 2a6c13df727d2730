/*
 * Stores a title, a series summary, two booleans, two callbacks, a modifier and the masks. When
 * invoked it hands them with the Composer to one of two series footer helpers in
 * FeaturedSeriesComponents and returns whatever that helper returns. Neither branch alters the
 * changed mask; kind 0 selects callSeriesFooterAgain and any other value selects callSeriesFooter.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;

import app.continuelistening.SeriesSummaryUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableRowLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final String title;
    public final SeriesSummaryUiModel series;
    public final boolean highlighted;
    public final boolean expanded;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The caller supplies kind last. Every other field is copied in the order both helpers take
     * it.
     */
    public ComposableRowLambda(
        final String title,
        final SeriesSummaryUiModel series,
        final boolean highlighted,
        final boolean expanded,
        final Function0 onPrimaryAction,
        final Function0 onSecondaryAction,
        final Modifier modifier,
        final int changed,
        final int defaults,
        final int kind
    ) {
        this.kind = kind;
        this.title = title;
        this.series = series;
        this.highlighted = highlighted;
        this.expanded = expanded;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                return FeaturedSeriesComponents.callSeriesFooterAgain(this.title, this.series, this.highlighted, this.expanded, this.onPrimaryAction, this.onSecondaryAction, this.modifier, composer, this.changed, this.defaults);
            }
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Reached for every kind other than 0. It receives exactly the same arguments as
                // the kind 0 branch.
                return FeaturedSeriesComponents.callSeriesFooter(this.title, this.series, this.highlighted, this.expanded, this.onPrimaryAction, this.onSecondaryAction, this.modifier, composer, this.changed, this.defaults);
            }
        }
    }
}
