package app.ui.compose5

import episodes.AudioItem

/**
 * onEpisodeClick is nullable; the other callbacks are always required.
 */
public data class ContinuePlayingRailCallbacks(
    val onAudioClick: (AudioTrackData, String?, Int) -> Unit,
    val onVideoPlayClick: (VideoItem) -> Unit,
    val onEpisodeClick: ((String) -> Unit)?,
    val onDownloadActionClick: (AudioItem) -> Unit,
)
