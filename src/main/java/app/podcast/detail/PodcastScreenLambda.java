/*
 * Captures every argument of one PodcastWithTabsContentRender call, including header data, the
 * episode list, the selected tab and seven callbacks, so the tabbed screen can be rendered again
 * with a later Composer. invoke casts the Composer, copies the fields into locals and returns the
 * callee's result directly. All four change masks are passed exactly as stored; unlike
 * SinglePagePodcastDetailLambda, this class makes no updateChangedFlags adjustment.
 */
package app.podcast.detail;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import collections.ItemCollection;
import content.ComposableContent;
import podcast.PodcastDetailHeaderColor;

public final class PodcastScreenLambda implements Function2 {

    /**
     * Passed first to the callee, ahead of the header data.
     */
    public final int seasonId;

    public final PodcastDetailHeaderColor headerInfo;

    public final String title;

    public final String subtitle;

    public final String imageUrl;

    /**
     * Typed ComposableContent, and forwarded unchanged in the callee's sixth position.
     */
    public final ComposableContent downloadState;

    public final String description;

    public final int episodeCount;

    /**
     * The tab index forwarded to the callee. onSelect is the callback stored next to it.
     */
    public final int selectedTab;

    public final Function1 onSelect;

    public final Function1 onPlay;

    public final Function1 onShare;

    public final Function0 onBack;

    public final boolean showSeasons;

    public final boolean isPlaying;

    public final boolean isFollowed;

    /**
     * The list reference is stored as given and not copied here, so later changes to the same list
     * object are seen by the next replay.
     */
    public final List episodes;

    public final Function1 onEpisode;

    public final Function2 onAction;

    /**
     * Forwarded as a flag only; this class never reads it.
     */
    public final boolean expanded;

    public final ItemCollection palette;

    public final Function1 onSearch;

    /**
     * These four masks belong to the captured call and are handed back to the callee unmodified on
     * every replay.
     */
    public final int changedFlags1;

    public final int changedFlags2;

    public final int changedFlags3;

    public final int changedFlags4;

    public PodcastScreenLambda(
            int seasonId, PodcastDetailHeaderColor headerInfo, String title, String subtitle,
            String imageUrl, ComposableContent downloadState, String description,
            int episodeCount, int selectedTab, Function1 onSelect, Function1 onPlay,
            Function1 onShare, Function0 onBack, boolean showSeasons, boolean isPlaying,
            boolean isFollowed, List episodes, Function1 onEpisode, Function2 onAction,
            boolean expanded, ItemCollection palette, Function1 onSearch, int changedFlags1,
            int changedFlags2, int changedFlags3, int changedFlags4) {
        this.seasonId = seasonId;
        this.headerInfo = headerInfo;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.downloadState = downloadState;
        this.description = description;
        this.episodeCount = episodeCount;
        this.selectedTab = selectedTab;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.onBack = onBack;
        this.showSeasons = showSeasons;
        this.isPlaying = isPlaying;
        this.isFollowed = isFollowed;
        this.episodes = episodes;
        this.onEpisode = onEpisode;
        this.onAction = onAction;
        this.expanded = expanded;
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
        ((Integer) changed).getClass();
        int seasonId = this.seasonId;
        PodcastDetailHeaderColor headerInfo = this.headerInfo;
        String subtitle = this.subtitle;
        String imageUrl = this.imageUrl;
        ComposableContent downloadState = this.downloadState;
        String description = this.description;
        int episodeCount = this.episodeCount;
        int selectedTab = this.selectedTab;
        Function1 onSelect = this.onSelect;
        Function1 onPlay = this.onPlay;
        Function1 onShare = this.onShare;
        Function0 onBack = this.onBack;
        boolean showSeasons = this.showSeasons;
        boolean isPlaying = this.isPlaying;
        boolean isFollowed = this.isFollowed;
        List episodes = this.episodes;
        Function1 onEpisode = this.onEpisode;
        Function2 onAction = this.onAction;
        boolean expanded = this.expanded;
        ItemCollection palette = this.palette;
        Function1 onSearch = this.onSearch;
        // title is read straight from the field, while the other values come from the locals
        // above. Argument order must follow the callee's parameters exactly, because many share
        // the types Function1, String and boolean and a swap would still compile.
        return PodcastDetailComponents.PodcastWithTabsContentRender(seasonId, headerInfo, this.title, subtitle, imageUrl, downloadState, description, episodeCount, selectedTab, onSelect, onPlay, onShare, onBack, showSeasons, isPlaying, isFollowed, episodes, onEpisode, onAction, expanded, palette, onSearch, composer, this.changedFlags1, this.changedFlags2, this.changedFlags3, this.changedFlags4);
    }
}
