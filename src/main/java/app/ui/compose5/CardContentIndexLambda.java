/*
 * Wraps one Episode and a stored changed value as a two-argument lambda that renders one of five
 * episode card previews, chosen by kind. invoke casts the first argument to Composer and forwards
 * the episode, the composer and the stored changed value. Any kind outside 0 to 3 falls through to
 * the not-playable card.
 */
package app.ui.compose5;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.podcast.detail.EpisodeItemCards;
import podcast.Episode;

public final class CardContentIndexLambda implements Function2 {
    public final int kind;
    public final Episode episode;
    public final int changed;

    public CardContentIndexLambda(Episode episode, int changed, int kind) {
        this.kind = kind;
        this.episode = episode;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // The second argument is cast and unboxed only; the call below uses the stored changed
        // field, so a non-Integer second argument fails here with ClassCastException.
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        Episode episode = this.episode;
        int changed = this.changed;
        switch (this.kind) {
            case 0:
                return ContinuePlayingItemCardKt.renderPreviewWithFlags(episode, composer, changed);
            case 1:
                return EpisodeItemCards.recomposeEpisodeItemCardWithImagePreview(episode, composer, changed);
            case 2:
                return EpisodeItemCards.recomposeEpisodeListenedItemCardPreview(episode, composer, changed);
            case 3:
                return EpisodeItemCards.recomposeEpisodeItemCardPreview(episode, composer, changed);
            default:
                return EpisodeItemCards.recomposeEpisodeNotPlayableItemCardPreview(episode, composer, changed);
        }
    }
}
