/*
 * Groups the rail's event handlers; onEpisodeClick is nullable and is handed to every card
 * unchanged.
 */
package app.ui.compose5

import app.navigation2.PodcastDownloadUiParam

public data class ContinuePlayingRailCallbacks(
    val onAudioClick: (String, String, Int) -> Unit,
    val onVideoPlayClick: (String) -> Unit,
    val onEpisodeClick: ((String) -> Unit)?,
    val onDownloadActionClick: (PodcastDownloadUiParam) -> Unit,
)
