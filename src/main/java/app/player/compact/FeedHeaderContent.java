/*
 * Holds every argument for one call of PodcastsFeedListRecompose and replays that call when
 * invoked with a composer, so the feed list can be recomposed again later. The stored changedFlags
 * and defaultFlags are passed through unchanged, which means the changed argument given to invoke
 * is ignored.
 */
package app.player.compact;

import androidx.compose.runtime.Composer;

import app.collections2.CollectionActions;
import app.collections2.EpisodeList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class FeedHeaderContent implements Function2 {
    public final EpisodeList item;
    public final CollectionActions actions;
    public final boolean onItemClick;
    public final hl.x0_2 totalCount;
    public final float title;
    public final String theme;
    public final int uiState;
    public final int visibleCount;
    public final Function1 modifierFlags;
    public final Modifier layoutFlags;
    public final int changedFlags;
    public final int defaultFlags;

    public FeedHeaderContent(EpisodeList item, CollectionActions actions, boolean onItemClick, hl.x0_2 totalCount, float title, String theme, int uiState, int visibleCount, Function1 modifierFlags, Modifier layoutFlags, int changedFlags,
            int defaultFlags) {
        this.item = item;
        this.actions = actions;
        this.onItemClick = onItemClick;
        this.totalCount = totalCount;
        this.title = title;
        this.theme = theme;
        this.uiState = uiState;
        this.visibleCount = visibleCount;
        this.modifierFlags = modifierFlags;
        this.layoutFlags = layoutFlags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer argument must be a Composer because it is cast here, and the result of
        // PodcastsFeedListRecompose is returned as is.
        return UnifiedPodcastsScreenKt.PodcastsFeedListRecompose(this.item, this.actions, this.onItemClick, this.totalCount, this.title, this.theme, this.uiState, this.visibleCount, this.modifierFlags, this.layoutFlags, (Composer) composer, this.changedFlags, this.defaultFlags);
    }
}
