/*
 * A ViewEvent carrying the parameters for a podcast download action.
 */
package app.continuelistening

import app.navigation4.PodcastDownloadUiActionParam

data class ContinueListeningEpisodeDownloadClicked(
    val param: PodcastDownloadUiActionParam,
) : ViewEvent()
