/*
 * Applies episode bookmark progress from an optional EpisodeBookmarkState to home collections,
 * weekly edition sections or a single article teaser, with kind choosing the branch in invoke.
 * Every path rebuilds its data with copy, so the input is not modified. A null bookmark state
 * leaves podcast and quick-link teasers as they are, while other teasers still pass through
 * withBookmarks with the null context.
 */
package app.home2

import articles.ArticleTeaser
import bookmarks.EpisodeBookmarkState
import app.home.HomeUiState
import app.home.Success
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.TwibPodcastCollectionTeaser
import teaserutils.mapArticleTeasers
import teaserutils.withBookmarks
import weekly.WeeklyUiState

/**
 * Mapper to apply episode bookmark progress to articles and collections.
 * [kind] selects the input: 0 maps a [HomeUiState], 2 a [WeeklyUiState],
 * any other value a single [ArticleTeaser].
 */
internal class EditionMapper(
    private val context: EpisodeBookmarkState?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * The untyped input is cast to the type that kind names, so a mismatched input throws
     * ClassCastException; kind 1 takes the ArticleTeaser branch, like any value other than 0 or 2.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> mapCollections(input as HomeUiState)
            2 -> mapMiveVia(input as WeeklyUiState)
            else -> (input as ArticleTeaser).withBookmarks(context)
        }
    }

    private fun mapCollections(uiState: HomeUiState): HomeUiState {
        // Only a Success collections state carries teasers; any other state is returned unchanged.
        val successState = uiState.collectionsState as? Success ?: return uiState
        
        val updated = successState.collections.map { teaser ->
            when (teaser) {
                is TwibPodcastCollectionTeaser -> {
                    val bookmarks = context ?: return@map teaser
                    val progressMap = bookmarks.progress
                    val audioContent = teaser.audioContent
                    val podcastEpisode = audioContent.podcastEpisode
                    val id = podcastEpisode.id
                    // The bookmark may be stored under the episode id or, failing that, under the
                    // audio id, which can be null.
                    val alternateId = podcastEpisode.audio?.id
                    
                    val bookmark = progressMap[id] ?: progressMap[alternateId]
                    // With no matching bookmark, both progress and duration are set to 0 rather
                    // than kept from the teaser.
                    val listenMs = bookmark?.listenProgressMs ?: 0L
                    val totalMs = bookmark?.totalDurationMs ?: 0L
                    
                    teaser.copy(
                        audioContent = audioContent.copy(
                            podcastEpisode = podcastEpisode.copy(
                                playbackState = bookmarks.playbackStateFor(id, alternateId),
                                listenProgressMs = listenMs,
                                totalDurationMs = totalMs
                            )
                        )
                    )
                }
                is QuickLinksCollectionTeaser -> {
                    val bookmarks = context ?: return@map teaser
                    val progressMap = bookmarks.progress
                    teaser.copy(
                        links = teaser.links.map { link ->
                            val id = link.article.id
                            val alternateId = link.alternateId
                            
                            // Unlike the podcast branch, this lookup is skipped entirely when the
                            // alternate id is null.
                            val bookmark = progressMap[id] ?: alternateId?.let { progressMap[it] }
                            // Videos report watch progress when it is known
                            val progress = bookmark?.let { history ->
                                if (history.contentType == "video") {
                                    // Example: a video bookmark with watchProgressMs null and
                                    // listenProgressMs 5000 reports 5000, while a non-video
                                    // bookmark always uses listenProgressMs.
                                    history.watchProgressMs ?: history.listenProgressMs
                                } else {
                                    history.listenProgressMs
                                }
                            }
                            
                            // The article is rebuilt by D from the progress, the total duration
                            // and a played flag that is true when a bookmark exists and is either
                            // completed or marked played.
                            link.copy(
                                article = com.bumptech.glide.d_2.D(
                                    link.article,
                                    progress,
                                    bookmark?.totalDurationMs,
                                    bookmark != null && (bookmark.isCompleted || bookmark.isMarkedPlayed)
                                )
                            )
                        }
                    )
                }
                else -> teaser.mapArticleTeasers { it.withBookmarks(context) }
            }
        }
        
        // map keeps the list size, so updated is empty only when there were no collections, and in
        // that case the original state is returned.
        return if (updated.isNotEmpty()) {
            uiState.copy(collectionsState = Success(updated))
        } else {
            uiState
        }
    }

    private fun mapMiveVia(state: WeeklyUiState): WeeklyUiState {
        // A null miveVia stays null; otherwise every teaser in every section passes through
        // withBookmarks.
        return state.copy(
            miveVia = state.miveVia?.let { weekly ->
                weekly.copy(
                    edition = weekly.edition.copy(
                        sections = weekly.edition.sections.map { section ->
                            section.copy(
                                articleTeasers = section.articleTeasers.map { it.withBookmarks(context) }
                            )
                        }
                    )
                )
            }
        )
    }
}
