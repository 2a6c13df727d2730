/*
 * Runs a preview body chosen by kind for the captured episode. A kind of 0 gives the compact
 * card's states preview, and any other value gives the full card body preview; the composer and
 * the changed int are passed through.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.model.article.PodcastEpisodeCardUiModel;

import kotlin.jvm.functions.Function2;

public final class CardPreviewContent implements Function2 {
    public final int kind;
    public final PodcastEpisodeCardUiModel episode;

    public CardPreviewContent(PodcastEpisodeCardUiModel podcastEpisodeCardUiModel, int i) {
        this.kind = i;
        this.episode = podcastEpisodeCardUiModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Auto-unboxing the second argument throws if it is null. The value is forwarded unchanged
        // as the callee's changed int.
        int iIntValue = (Integer) obj2;
        PodcastEpisodeCardUiModel podcastEpisodeCardUiModel = this.episode;
        switch (kind) {
            case 0:
                return PodcastEpisodeCardCompactKt.statesPreviewContent(podcastEpisodeCardUiModel, composer, iIntValue);
            default:
                return PodcastEpisodeCardKt.previewPodcastEpisodeCardBody(podcastEpisodeCardUiModel, composer, iIntValue);
        }
    }
}
