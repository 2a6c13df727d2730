/*
 * What the video player's debug screen shows: a spinner while loading (ScreenStateLoading) or the
 * loaded video (VideoSuccess).
 */
package app.videodebug

sealed class VideoPlayerScreenState

object ScreenStateLoading : VideoPlayerScreenState()
