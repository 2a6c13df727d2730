/*
 * Takes loaded data and writes it both into view model fields and, through setState, into screen
 * state. The featured loader also derives display values (dates, durations, playback progress,
 * download progress) for a FeaturedPodcastUiModel.
 */
package app.navigation2

import app.task2.DownloadState2
import podcast.Episode
import podcast.FeaturedPodcast
import app.dates.format.DayMonthFormat
import app.dates.format.YearFormat
import app.dates.formatDateWithYear
import app.mappers.toPodcastEpisode
import app.playback.PlaybackProgress
import app.podcast.ui.FeaturedPodcastUiModel
import app.text.formatMillis

internal object PodcastHomeViewModel_EpisodeLoaders {

    fun PodcastEpisodesLoader(
        viewModel: PodcastHomeViewModel,
        result: List<Episode>,
    ) {
        // mapNotNull drops episodes that fail conversion, so viewModel.episodes may be shorter
        // than the raw result list, which setState stores unmapped.
        result.mapNotNull { episode ->
            episode.toPodcastEpisode()
        }.let { viewModel.episodes = it }
        viewModel.setState { copy(episodes = result) }
    }

    fun PodcastFeaturedLoader(
        viewModel: PodcastHomeViewModel,
        result: Result<FeaturedPodcast>,
    ) {
        // A failed Result yields null, which clears featuredPodcast and featuredEpisode before
        // returning early.
        val featured = result.getOrNull()
        viewModel.featuredPodcast = featured
        if (featured == null) {
            viewModel.setState { copy(featuredEpisode = null) }
            return
        }

        val backingEpisode = featured.episode
        // True if either flag is true; a missing backing episode gives false.
        val isAudio = backingEpisode?.isPlayable == true ||
            backingEpisode?.showAudioButton == true
        // A missing position counts as 0 and the duration may stay null.
        val remainingTime = PlaybackProgress.remainingTime(
            backingEpisode?.playbackPosition ?: 0L,
            backingEpisode?.playbackDuration,
        )
        val progress = PlaybackProgress.progress(
            backingEpisode?.playbackPosition ?: 0L,
            backingEpisode?.playbackDuration,
        )
        // Only non-audio episodes can be read, and only while progress is in progress.
        val isRead = !isAudio && PlaybackProgress.isInProgress(progress)
        val publishDate = featured.publishedDate
        val formattedDate = publishDate.formatDateWithYear(listOf(DayMonthFormat, YearFormat), true)
        val duration = backingEpisode?.audio?.duration
        val formattedDuration = duration.formatMillis()

        // Download progress is scaled from percent, so 45 becomes 0.45; a missing download gives
        // NOT_DOWNLOADED and 0.
        val model = FeaturedPodcastUiModel(
            /* episodeId = */ featured.episodeId,
            /* promoHeadline =  */ featured.promoHeadline,
            /* title = */ featured.title,
            /* description = */ featured.description,
            /* image = */ featured.image,
            /* publishedDate = */ formattedDate,
            /* duration = */ formattedDuration,
            /* downloadState = */ backingEpisode?.download?.status ?: DownloadState2.NOT_DOWNLOADED,
            /* downloadProgress = */ backingEpisode?.download?.progress?.let { it / 100f } ?: 0f,
            /* isAudio = */ isAudio,
            /* isRead = */ isRead,
            /* remainingTime = */ remainingTime.formatMillis(),
            /* progress = */ progress,
        )
        viewModel.setState { copy(featuredEpisode = model) }
    }
}
