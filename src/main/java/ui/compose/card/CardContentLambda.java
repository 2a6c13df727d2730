/*
 * Captures a podcast episode model and a changed word so that a card preview call can be replayed.
 * invoke casts its first argument to the Composer. It then hands model, composer and the stored
 * changed word to one of two restart functions, returning their result.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;

import app.model.article.PodcastEpisodeCardUiModel;
import kotlin.jvm.functions.Function2;

// Restarts one of two podcast episode card composables on recomposition; variant picks which one.
public final class CardContentLambda implements Function2 {
    public final int variant;
    public final PodcastEpisodeCardUiModel model;
    public final int changed;

    /**
     * The last int becomes variant and the first becomes changed, so argument order differs from
     * field order.
     */
    public CardContentLambda(PodcastEpisodeCardUiModel podcastEpisodeCardUiModel, int i, int i2) {
        this.variant = i2;
        this.model = podcastEpisodeCardUiModel;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 goes to the compact card's restart function. Every other value goes to the
        // full podcast episode card's preview.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return PodcastEpisodeCardCompactKt.statesPreviewRestart(this.model, composer, this.changed);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return PodcastEpisodeCardKt.previewPodcastEpisodeCard(this.model, composer2, this.changed);
        }
    }
}
