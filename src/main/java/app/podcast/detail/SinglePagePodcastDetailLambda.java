/*
 * Captures every argument of SinglePagePodcastDetailWithSeasonTabScreen_1YfSwU8 so the single-page
 * detail screen can be replayed with the Composer passed to invoke. The captured values include
 * pull-refresh state, reader state, header data, the episode list, a loading flag and nine
 * callbacks. invoke rebuilds the first three change masks through updateChangedFlags, setting bit
 * 0 on the first, and forwards the fourth as stored. It then calls the screen and returns Unit.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import collections.ItemCollection;
import content.ComposableContent;
import androidx.compose.ui.Modifier;
import app.navigation2.ReaderState;
import podcast.PodcastDetailHeaderColor;
import ui.pullrefresh.PullRefreshState;

public final class SinglePagePodcastDetailLambda implements Function2 {

    /**
     * The pull-refresh state object is kept by reference, so a replay works on the same state the
     * caller holds, not a snapshot.
     */
    public final PullRefreshState detailState;

    public final int seasonId;

    public final String title;

    public final String subtitle;

    public final String imageUrl;

    public final ReaderState podcast;

    public final boolean isPlaying;

    public final boolean isFollowed;

    public final PodcastDetailHeaderColor headerInfo;

    /**
     * Stored without copying; the next replay sees any later change made to the same list.
     */
    public final List episodes;

    public final int selectedTab;

    public final ComposableContent downloadState;

    public final String description;

    public final int episodeCount;

    public final boolean showSeasons;

    public final boolean expanded;

    public final Function0 onBack;

    public final Function1 onSelect;

    public final Function1 onPlay;

    public final Function1 onShare;

    /**
     * onRetry and onBack are the two zero-argument callbacks; onAction and onLoad take two
     * arguments, and the rest take one.
     */
    public final Function0 onRetry;

    public final Function2 onAction;

    public final Function1 onEpisode;

    public final Modifier modifier;

    public final Function2 onLoad;

    /**
     * Forwarded to the screen together with onLoad. This class never reads it.
     */
    public final boolean isLoading;

    public final ItemCollection palette;

    public final Function1 onSearch;

    /**
     * The four masks of the captured call. The first three are rebuilt on each replay, and the
     * fourth is forwarded as given.
     */
    public final int changedFlags1;

    public final int changedFlags2;

    public final int changedFlags3;

    public final int changedFlags4;

    public SinglePagePodcastDetailLambda(
            PullRefreshState detailState, int seasonId, String title, String subtitle,
            String imageUrl, ReaderState podcast, boolean isPlaying, boolean isFollowed,
            PodcastDetailHeaderColor headerInfo, List episodes, int selectedTab,
            ComposableContent downloadState, String description, int episodeCount,
            boolean showSeasons, boolean expanded, Function0 onBack, Function1 onSelect,
            Function1 onPlay, Function1 onShare, Function0 onRetry,
            Function2 onAction, Function1 onEpisode, Modifier modifier,
            Function2 onLoad, boolean isLoading, ItemCollection palette, Function1 onSearch,
            int changedFlags1, int changedFlags2, int changedFlags3, int changedFlags4) {
        this.detailState = detailState;
        this.seasonId = seasonId;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.podcast = podcast;
        this.isPlaying = isPlaying;
        this.isFollowed = isFollowed;
        this.headerInfo = headerInfo;
        this.episodes = episodes;
        this.selectedTab = selectedTab;
        this.downloadState = downloadState;
        this.description = description;
        this.episodeCount = episodeCount;
        this.showSeasons = showSeasons;
        this.expanded = expanded;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.onEpisode = onEpisode;
        this.modifier = modifier;
        this.onLoad = onLoad;
        this.isLoading = isLoading;
        this.palette = palette;
        this.onSearch = onSearch;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.changedFlags4 = changedFlags4;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // The first mask gets bit 0 before updating so the replay is forced rather than skipped; a
        // stored 4 becomes 5.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        // The second and third masks are updated without any added bit.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        PullRefreshState detailState = this.detailState;
        int seasonId = this.seasonId;
        String title = this.title;
        String subtitle = this.subtitle;
        String imageUrl = this.imageUrl;
        ReaderState podcast = this.podcast;
        boolean isPlaying = this.isPlaying;
        boolean isFollowed = this.isFollowed;
        PodcastDetailHeaderColor headerInfo = this.headerInfo;
        List episodes = this.episodes;
        int selectedTab = this.selectedTab;
        ComposableContent downloadState = this.downloadState;
        String description = this.description;
        int episodeCount = this.episodeCount;
        boolean showSeasons = this.showSeasons;
        boolean expanded = this.expanded;
        Function0 onBack = this.onBack;
        Function1 onSelect = this.onSelect;
        Function1 onPlay = this.onPlay;
        Function1 onShare = this.onShare;
        Function0 onRetry = this.onRetry;
        Function2 onAction = this.onAction;
        Function1 onEpisode = this.onEpisode;
        Modifier modifier = this.modifier;
        Function2 onLoad = this.onLoad;
        boolean isLoading = this.isLoading;
        ItemCollection palette = this.palette;
        Function1 onSearch = this.onSearch;
        // The callee's parameter order must be matched exactly, because many arguments share the
        // types Function1, String and boolean and a swap would still compile. changedFlags4 is the
        // only mask not passed through updateChangedFlags.
        PodcastDetailComponents.SinglePagePodcastDetailWithSeasonTabScreen_1YfSwU8(detailState, seasonId, title, subtitle, imageUrl, podcast, isPlaying, isFollowed, headerInfo, episodes, selectedTab, downloadState, description, episodeCount, showSeasons, expanded, onBack, onSelect, onPlay, onShare, onRetry, onAction, onEpisode, modifier, onLoad, isLoading, palette, onSearch, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, this.changedFlags4);
        return Unit.INSTANCE;
    }
}
