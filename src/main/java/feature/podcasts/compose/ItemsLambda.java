/*
 * Two-argument function that takes a Composer and a boxed changed mask. It renders one of three
 * episode previews for the stored EpisodeUiModel.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composer;

import app.podcast.detail.PodcastDetailComponents;
import app.podcast.ui.EpisodeUiModel;

import kotlin.jvm.functions.Function2;

public final class ItemsLambda implements Function2 {
    public final int kind;
    public final EpisodeUiModel items;

    public ItemsLambda(EpisodeUiModel items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Kind 0 selects the detail item preview and kind 1 the season-tabs preview; any other
        // value, such as 2 or -1, falls through to the snackbar preview.
        switch (kind) {
            case (0):
                return PodcastDetailScreenKt.podcastDetailItemPreviewContent(this.items, composer, changed);
            case (1):
                return PodcastDetailComponents.PodcastWithSeasonTabsPreviewContent(this.items, composer, changed);
            default:
                return PodcastDetailComponents.SnackbarPreviewContent(this.items, composer, changed);
        }
    }
}
