/*
 * Two-argument function that takes a Composer and a boxed changed mask. It renders one of two
 * podcast preview contents for the stored state, chosen by kind.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composer;

import app.navigation2.PodcastUIState;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final PodcastUIState content;

    public ContentLambda(PodcastUIState content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Only kind 0 selects the error preview; every other value, such as 1 or -1, falls through
        // to the route preview.
        switch (kind) {
            case (0):
                return PodcastScreenKt.PodcastErrorPreviewContent(this.content, composer, changed);
            default:
                return PodcastScreenKt.PodcastRoutePreviewContent(this.content, composer, changed);
        }
    }
}
