package app.podcasts.carousel

import app.podcast.ui.EpisodeUiModel

/**
 * One entry of the podcasts home's continue-listening row, as the state lists it; it draws a card
 * when it is an episode.
 */
data class ContinueListeningItem(val entry: Any?) {
    val episode: EpisodeUiModel? get() = entry as? EpisodeUiModel
}
