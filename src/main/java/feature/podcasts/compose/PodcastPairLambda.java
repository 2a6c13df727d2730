/*
 * Two-argument function that takes a Composer and a boxed changed mask. From a stored Pair and
 * ComposableContent it renders the podcast detail screen preview or its snackbar variant.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composer;

import content.ComposableContent;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class PodcastPairLambda implements Function2 {
    public final int kind;
    public final Pair pair;
    public final ComposableContent state;

    public PodcastPairLambda(Pair pair, ComposableContent state, int kind) {
        this.kind = kind;
        this.pair = pair;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Kind 0 renders the plain preview; every other kind renders the snackbar preview with the
        // same pair and state.
        switch (kind) {
            case (0):
                return PodcastDetailScreenKt.podcastDetailScreenPreviewContent(this.pair, this.state, composer, changed);
            default:
                return PodcastDetailScreenKt.podcastDetailScreenPreviewSnackbarContent(this.pair, this.state, composer, changed);
        }
    }
}
