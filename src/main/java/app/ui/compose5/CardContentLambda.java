/*
 * Binds an Episode to a kind and, when invoked with a Composer and an Integer of change flags,
 * renders one of five episode card preview contents. Unlike CardContentIndexLambda it keeps no
 * changed field, so the flags given to invoke are passed on as they arrive.
 */
package app.ui.compose5;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.podcast.detail.EpisodeItemCards;
import podcast.Episode;

public final class CardContentLambda implements Function2 {
    public final int kind;
    public final Episode episode;

    public CardContentLambda(Episode episode, int kind) {
        this.kind = kind;
        this.episode = episode;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int intValue = ((Integer) changedValue).intValue();
        Episode episode = this.episode;
        switch (this.kind) {
            case 0:
                return ContinuePlayingItemCardKt.renderPreview(episode, composer, intValue);
            case 1:
                return EpisodeItemCards.invokeEpisodeListenedItemCardPreviewContent(episode, composer, intValue);
            case 2:
                return EpisodeItemCards.invokeEpisodeItemCardPreviewContent(episode, composer, intValue);
            case 3:
                return EpisodeItemCards.invokeEpisodeNotPlayableItemCardPreviewContent(episode, composer, intValue);
            // Kind 4 and any value outside 0 to 3 reach the card-with-image content.
            default:
                return EpisodeItemCards.invokeEpisodeItemCardWithImagePreviewContent(episode, composer, intValue);
        }
    }
}
