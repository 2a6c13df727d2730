/*
 * Copies home-feed, weekly-edition or single article teaser data with the user's progress and
 * completion values filled in, and returns the new object. The mapper is called as a plain
 * function on Any and casts the value according to mode. On the home feed, podcast and quick-link
 * teasers are patched inline. Every other collection passes its article teasers back through a
 * mode-1 mapper. When contentLookup is null, podcast and quick-link teasers come back unchanged.
 */
package app.home3

import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.TwibPodcastCollectionTeaser
import app.collection.teaser.mapArticleTeasers
import app.content.feed.ArticleTeaser
import app.content.feed.withUserData
import app.content.withUserProgress
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeUiState
import app.userdata.ContentUserDataCollection
import app.weekly.WeeklyUiState

// Mode 0 maps the home collections, mode 2 the weekly edition, any other mode a single article teaser.
internal class ContentTeaserMapper(
    private val contentLookup: ContentUserDataCollection?,
    private val mode: Int,
) : (Any) -> Any {
    /**
     * The casts are unchecked: mode 0 needs a HomeUiState, mode 2 a WeeklyUiState and any other
     * mode an ArticleTeaser, or a ClassCastException is thrown.
     */
    override fun invoke(value: Any): Any = when (mode) {
        0 -> {
            var state = value as HomeUiState
            // Content that is not CollectionsSuccess, such as loading or error states, passes
            // through untouched.
            val success = state.content as? CollectionsSuccess
            if (success != null) {
                val collections = success.collections.map { teaser ->
                    when (teaser) {
                        is TwibPodcastCollectionTeaser -> if (contentLookup != null) {
                            val episode = teaser.podcastEpisode.episode
                            val audio = episode.audio
                            // The episode id is looked up first and the audio id only as a
                            // fallback, so a record stored under the audio id alone is still
                            // found.
                            val userData = contentLookup.userDataById[episode.id]
                                ?: audio?.id?.let { contentLookup.userDataById[it] }
                            // With no user data, position and duration reset to 0L rather than
                            // keeping earlier values. Completion is still asked of isCompleted
                            // with both ids.
                            teaser.copy(
                                podcastEpisode = teaser.podcastEpisode.copy(
                                    episode = episode.copy(
                                        completed = contentLookup.isCompleted(episode.id, audio?.id),
                                        playbackPositionMs = userData?.audioProgressMs ?: 0L,
                                        playbackDurationMs = userData?.durationMs ?: 0L
                                    )
                                )
                            )
                        } else teaser

                        is QuickLinksCollectionTeaser -> if (contentLookup != null) {
                            // Each link is keyed by its teaser id, with alternateId as the
                            // fallback.
                            teaser.copy(links = teaser.links.map { entry ->
                                val userData = contentLookup.userDataById[entry.teaser.id]
                                    ?: entry.alternateId?.let { contentLookup.userDataById[it] }
                                // Video entries prefer their own playback position when present
                                val progressMs = if (userData != null) {
                                    // A video entry with videoProgressMs null and audioProgressMs
                                    // 1200 yields 1200. Non-video entries use audio progress only.
                                    if (userData.contentType == "video") {
                                        userData.videoProgressMs ?: userData.audioProgressMs
                                    } else {
                                        userData.audioProgressMs
                                    }
                                } else null
                                // Either completion flag marks the entry completed. Without user
                                // data, progress and duration are null and completed is false.
                                entry.copy(
                                    teaser = entry.teaser.withUserProgress(
                                        progressMs,
                                        userData?.durationMs,
                                        userData != null && (userData.audioListenCompleted || userData.videoWatchCompleted)
                                    )
                                )
                            })
                        } else teaser

                        else -> teaser.mapArticleTeasers(ContentTeaserMapper(contentLookup, 1))
                    }
                }
                // Because map keeps the list size, this is false only when the original list was
                // already empty, and then the original state is returned.
                if (collections.isNotEmpty()) {
                    state = state.copy(content = CollectionsSuccess(collections))
                }
            }
            state
        }

        // Nested collections use this mode for each article teaser, and it behaves like the else
        // branch.
        1 -> (value as ArticleTeaser).withUserData(contentLookup)

        2 -> {
            val state = value as WeeklyUiState
            // A null screenData stays null. Otherwise every section's teasers are mapped in order.
            state.copy(screenData = state.screenData?.let { data ->
                data.copy(
                    edition = data.edition.copy(
                        sections = data.edition.sections.map { section ->
                            section.copy(articleTeasers = section.articleTeasers.map { it.withUserData(contentLookup) })
                        }
                    )
                )
            })
        }

        else -> (value as ArticleTeaser).withUserData(contentLookup)
    }
}
