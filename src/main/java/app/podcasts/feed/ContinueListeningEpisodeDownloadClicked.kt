/*
 * Wraps a PodcastDownloadUiParam for a continue-listening download tap, as a UiEvent.
 */
package app.podcasts.feed

import app.navigation2.PodcastDownloadUiParam

data class ContinueListeningEpisodeDownloadClicked(val param: PodcastDownloadUiParam) : UiEvent()
