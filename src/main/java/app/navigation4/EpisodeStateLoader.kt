/*
 * Loads podcast-home data into the view model in one of two ways, chosen by caseIndex. Case 0
 * takes a list of episode summaries, keeps those that map to list items, stores them on the view
 * model and then pushes a state update built from the raw list. The fallback unwraps a Result of
 * home content, stores it as episodeDetails and pushes an EpisodeUiState derived from it, or null.
 */
package app.navigation4

import app.dateformat.DayMonthPart
import app.dateformat.YearPart
import app.task2.DownloadState2 as DownloadState
import app.feed.events.ListLambda
import app.media.format.DurationFormatter
import app.media.progress.PlaybackProgress
import app.podcast.data.EpisodeSummary
import app.podcast.PodcastHomeContent
import app.podcast.list.PodcastListItem
import app.podcast.mapping.toListItem
import app.podcast.ui.EpisodeUiState
import app.state.LambdaDispatcher
import app.util.time.DateParser

class EpisodeStateLoader(
    val viewModel: PodcastsHomeViewModel,
    val caseIndex: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val episodes = value as List<EpisodeSummary>
                val listItems = ArrayList<PodcastListItem>()
                // Summaries whose toListItem returns null are dropped, so listItems can be shorter
                // than the input, and an empty input gives an empty list.
                for (episode in episodes) {
                    val listItem = episode.toListItem()
                    if (listItem != null) {
                        listItems.add(listItem)
                    }
                }
                // listItems is assigned before setState is called.
                viewModel.listItems = listItems
                viewModel.setState(ListLambda(episodes, 7))
            }
            else -> {
                // A failed result leaves no episode details.
                val response = (value as Result<*>).getOrNull() as PodcastHomeContent?
                viewModel.episodeDetails = response
                val state = if (response != null) {
                    val episode = response.episode
                    // An episode counts as played when either flag is set. A missing episode is
                    // never played.
                    val isPlayed = episode != null && (episode.played || episode.finished)
                    val remainingTime = PlaybackProgress.remainingTime(episode?.positionMs ?: 0L, episode?.durationMs)
                    val progress = PlaybackProgress.progressFraction(episode?.positionMs ?: 0L, episode?.durationMs)
                    // A played episode never shows as in progress, even if playback has started.
                    val inProgress = !isPlayed && PlaybackProgress.isStarted(progress)
                    val publishedDate = DateParser.format(response.publishedDate, listOf(DayMonthPart, YearPart), true)
                    val mediaDuration = DurationFormatter.format(episode?.audio?.duration)
                    val episodeState = episode?.download?.state ?: DownloadState.NOT_DOWNLOADED
                    val downloadProgress = episode?.download?.progress ?: 0.0f
                    // Divides the download progress by 100, so 45.0 becomes 0.45. Missing download
                    // data gives 0.0.
                    val progressPercent = downloadProgress / 100.0f
                    val remainingText = DurationFormatter.format(remainingTime)
                    EpisodeUiState(
                        response.id,
                        response.title,
                        response.description,
                        response.imageUrl,
                        response.showTitle,
                        publishedDate,
                        mediaDuration,
                        episodeState,
                        progressPercent,
                        isPlayed,
                        inProgress,
                        remainingText,
                        progress,
                    )
                } else {
                    // A failed result yields a null state, matching the null episodeDetails stored
                    // above.
                    null
                }
                viewModel.setState(LambdaDispatcher(state, 15))
            }
        }
    }
}
