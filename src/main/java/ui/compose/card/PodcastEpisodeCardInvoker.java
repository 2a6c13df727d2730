/*
 * Defers an episode preview content call. invoke casts the first argument to a Composer and
 * unboxes the second argument as the changed flags. It passes these flags with the stored episode
 * to the compact preview content when kind is 0, or to the full-card preview content for any other
 * kind.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.content.feed.PodcastEpisodeCardUiModel;

import kotlin.jvm.functions.Function2;

// Forwards to one of two episode preview contents, chosen by kind, passing the incoming changed flags.
public final class PodcastEpisodeCardInvoker implements Function2 {
    public final int kind;
    public final PodcastEpisodeCardUiModel episode;

    public PodcastEpisodeCardInvoker(PodcastEpisodeCardUiModel item, int kind) {
        this.kind = kind;
        this.episode = item;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p, Object p2) {
        int kind = this.kind;
        Composer $composer = (Composer) p;
        // This value comes from the caller on each invocation. A null or non-Integer second
        // argument fails here, before either preview runs.
        int changed = (Integer) p2;
        PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = this.episode;
        switch (kind) {
            case 0:
                return PodcastEpisodeCardCompactKt.statesPreviewContent$lambda$1(podcastEpisodeCardUiModel, $composer, changed);
            default:
                return PodcastEpisodeCardKt.invokePodcastEpisodeCardPreviewContent$lambda$6(podcastEpisodeCardUiModel, $composer, changed);
        }
    }
}
