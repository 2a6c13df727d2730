/*
 * Replays one of two preview composables with a stored UI state and index: kind 0 selects the
 * states preview, and any other kind selects the content preview. The changed argument of invoke
 * is not used, and the stored index is passed after the composer in its place.
 */
package app.player.compact;

import androidx.compose.runtime.Composer;

import app.podcasts.feed.PodcastsFeedUiState;

import kotlin.jvm.functions.Function2;

public final class FeedSlotContent implements Function2 {
    public final int kind;
    public final PodcastsFeedUiState payload;
    public final int index;

    public FeedSlotContent(PodcastsFeedUiState payload, int index, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // kind selects which preview is recomposed
        switch (this.kind) {
            case 0:
                return UnifiedPodcastsScreenKt.UnifiedPodcastsScreenStatesPreviewRecompose(this.payload, (Composer) composer, this.index);
            default:
                return UnifiedPodcastsScreenKt.UnifiedPodcastsScreenPreviewContentRecompose(this.payload, (Composer) composer, this.index);
        }
    }
}
