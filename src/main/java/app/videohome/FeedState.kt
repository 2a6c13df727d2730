package app.videohome

/**
 * What the video home feed holds: idle ([FeedStateIdle]), the loaded collections, or an error.
 */
sealed class FeedState

/** No feed result is held and no load has failed. */
object FeedStateIdle : FeedState()
