/*
 * Adapts two composable content lambdas into one Function2 that takes a composer and change flags,
 * and uses kind to route them to one of two layout functions.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;

import ui.compose.card.StandardEpisodeTeaserKt;

import kotlin.jvm.functions.Function2;

public final class ComposablePairInvoker implements Function2 {
    public final int kind;
    public final Function2 first;
    public final Function2 second;

    public ComposablePairInvoker(Function2 first, Function2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        int intValue = (Integer) changed;
        // Kind 0 goes to EditIconContent.pairedContent, and every other kind falls through to the
        // stacked teaser content.
        switch (kind) {
            case 0:
                return EditIconContent.pairedContent(first, second, composer, intValue);
            default:
                return StandardEpisodeTeaserKt.stackedTeaserContent(first, second, composer, intValue);
        }
    }
}
