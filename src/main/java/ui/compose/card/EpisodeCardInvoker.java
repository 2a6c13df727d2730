/*
 * Defers an episode preview lambda. invoke casts its first argument to a Composer, discards the
 * int second argument, and hands the stored episode and index to the compact preview when kind is
 * 0, or to the full-card preview for any other kind. It returns whatever that call returns.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.content.feed.PodcastEpisodeCardUiModel;

import kotlin.jvm.functions.Function2;

// Forwards to one of two episode preview bodies, chosen by kind, passing the stored index.
public final class EpisodeCardInvoker implements Function2 {
    public final int kind;
    public final PodcastEpisodeCardUiModel episode;
    public final int index;

    public EpisodeCardInvoker(PodcastEpisodeCardUiModel item, int index, int kind) {
        this.kind = kind;
        this.episode = item;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p, Object p2) {
        // Any kind other than 0, such as 1 or 7, takes the default branch and reaches the
        // full-card preview.
        int kind = this.kind;
        Composer $composer = (Composer) p;
        ((Integer) p2).intValue();
        PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = this.episode;
        int i = this.index;
        switch (kind) {
            case 0:
                return PodcastEpisodeCardCompactKt.statesPreviewScope$lambda$3(podcastEpisodeCardUiModel, $composer, i);
            default:
                return PodcastEpisodeCardKt.invokePodcastEpisodeCardPreview$lambda$7(podcastEpisodeCardUiModel, $composer, i);
        }
    }
}
