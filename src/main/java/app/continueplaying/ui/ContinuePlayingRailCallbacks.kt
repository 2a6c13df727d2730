/*
 * Bundles the click handlers that the rail hands to each card. Only onEpisodeClick may be null.
 */
package app.continueplaying.ui

data class ContinuePlayingRailCallbacks(
  val onAudioClick: Function3<
      Any?,
      Any?,
      Any?,
      Any?>,
  val onVideoPlayClick: Function1<
      Any?,
      Any?>,
  val onEpisodeClick: Function1<
      Any?,
      Any?>?,
  val onDownloadActionClick: Function1<
      Any?,
      Any?>,
)
