/*
 * Emits the podcast detail screen into a LazyColumn. The class is a function over LazyListScope,
 * so the list builder calls invoke with all screen data already captured in the constructor. A
 * main header, an episodes section header and a sticky header are always added first. Exactly one
 * body follows: a loading row, an empty state with placeholder rows, placeholder rows alone, or
 * the paged episode rows with top spacing, a footer and a bottom spacer. The sticky header and the
 * caller share expandedEpisodeIndex as a MutableIntState.
 */
package app.podcasts.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import app.podcasts.ui.PodcastDetailComposables
import app.podcasts.ui.StateLambda
import app.podcasts.ui.podcastEpisodeItem
import app.videodebug.DebugStateUpdater
import dispatch2.SwitchLambda
import com.priraro.lamarr.R
import kotlin.jvm.functions.Function1

/**
 * Lambda function that emits the podcast detail content into the LazyColumn scope.
 * Handles the header, the sticky episode list header, the loading and empty states,
 * and the paginated episode list items themselves.
 */
class PodcastDetailLazyContent(
    private val episodeList: wu.a_2<EpisodeListItem>,
    private val isLoading: Boolean,
    private val activeAudioTrackId: String,
    private val selectedIndex: Int,
    private val onAudioClicked: (AudioTrack) -> Unit,
    private val onDownloadActionClick: (AudioTrack) -> Unit,
    private val isCompact: Boolean,
    private val showTopSpacing: Boolean,
    private val isFirstPage: Boolean,
    private val onEpisodeAction: (EpisodeListItem, UserAction) -> Unit,
    private val savedArticleIds: ji1.d_2<String>,
    private val onBookmarkClick: (EpisodeListItem) -> Unit,
    private val podcast: app.podcast.Podcast,
    private val sectionIndex: Int,
    private val podcastTitle: String,
    private val podcastDescription: String,
    private val podcastSubtitle: String,
    private val onSectionAction: (UserAction, String) -> Unit,
    private val episodes: List<app.podcasts.ui.EpisodeListItem>,
    private val expandedEpisodeIndex: MutableIntState,
    private val onSeeAllClick: (PublisherContentList) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // 1. Main Header
        lazyListScope.item(key = "podcast-main-header", contentType = "podcast-main-header") {
            PodcastDetailHeader(
                podcast = podcast,
                sectionIndex = sectionIndex,
                title = podcastTitle,
                description = podcastDescription,
                subTitle = podcastSubtitle,
                isFirstPage = isFirstPage,
                onSectionAction = onSectionAction
            )
        }

        // 2. Episodes Section Header
        lazyListScope.item(
            key = "episode-section-header-1",
            contentType = R.string.podcast_detail_episodes_section
        ) {
            PodcastDetailComposables.episodesSectionHeaderLambda(isFirstPage = isFirstPage)
        }

        // 3. Sticky episode list header
        lazyListScope.stickyHeader { index ->
            PodcastDetailComposables.stickyEpisodeListHeaderItem(
                showTopSpacing = showTopSpacing,
                filters = episodes,
                expandedEpisodeIndex = expandedEpisodeIndex,
                onSeeAllClick = onSeeAllClick,
                isFirstPage = isFirstPage,
                index = index
            )
        }

        // Because of the safe call, a null e().e never equals vu.c0_2.b, and then isLoading alone
        // decides whether the loading row is shown. While this branch is taken, no episode rows
        // are emitted even if episodeList has items.
        if (episodeList.e().e?.a == vu.c0_2.b || isLoading) {
            lazyListScope.item(key = "footer=section-loading") {
                PodcastDetailComposables.loadingItemLambda()
            }
        } else {
            when {
                // With zero items and the flag read through e().d.b.a set, the empty-state message
                // is shown and 17 unkeyed spacer rows follow. Unkeyed rows are tracked by position
                // only.
                episodeList.c() == 0 && episodeList.e().d.b.a -> {
                    lazyListScope.item(key = "empty-state-section") {
                        PodcastDetailComposables.emptyStateLambda(showTopSpacing = showTopSpacing)
                    }
                    // Placeholder rows below the empty state
                    repeat(17) {
                        lazyListScope.item {
                            PodcastDetailComposables.spacerLambda()
                        }
                    }
                }

                // Zero items with that flag false gives the same 17 spacers but no empty-state
                // message.
                episodeList.c() == 0 -> {
                    // Placeholder rows while no episodes are available
                    repeat(17) {
                        lazyListScope.item {
                            PodcastDetailComposables.spacerLambda()
                        }
                    }
                }

                else -> {
                    // isFirstPage takes precedence over showTopSpacing. Both branches reuse the
                    // key "top-spacing", which stays unique because at most one of them runs.
                    if (isFirstPage) {
                        lazyListScope.item(key = "top-spacing") {
                            PodcastDetailComposables.spacerTopLambda()
                        }
                    } else if (showTopSpacing) {
                        lazyListScope.item(key = "top-spacing") {
                            PodcastDetailComposables.topSpacingLambda()
                        }
                    }
                    // Computed once and passed unchanged to every row. With 10 items it is 9, the
                    // index the last row receives.
                    val lastIndex = episodeList.c() - 1
                    // Row count, key and content type all come from episodeList and isFirstPage.
                    // Compose requires keys to be unique across the whole list, including the
                    // fixed string keys above.
                    lazyListScope.items(
                        count = episodeList.c(),
                        key = SwitchLambda(25, StateLambda(2), episodeList),
                        contentType = DebugStateUpdater(isFirstPage, 25)
                    ) { index ->
                        podcastEpisodeItem(
                            lastIndexProvider = episodeList,
                            isFirstPage = isFirstPage,
                            activeAudioTrackId = activeAudioTrackId,
                            selectedIndex = selectedIndex,
                            onAudioClicked = onAudioClicked,
                            onDownloadActionClick = onDownloadActionClick,
                            isCompact = isCompact,
                            onEpisodeAction = onEpisodeAction,
                            savedArticleIds = savedArticleIds,
                            onBookmarkClick = onBookmarkClick,
                            lastIndex = lastIndex,
                            index = index
                        )
                    }

                    // The footer is placed after the last episode row and receives the whole
                    // episodeList rather than a single item.
                    lazyListScope.item {
                        PodcastDetailComposables.episodeListFooterLambda(episodeList = episodeList)
                    }

                    lazyListScope.item {
                        PodcastDetailComposables.spacerBottomLambda()
                    }
                }
            }
        }
    }
}
