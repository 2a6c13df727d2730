/*
 * Wraps a vertical video player view and exposes it, typed, as playerView.
 */
package app.video.ui

class PlayerViewHolder(view: VerticalVideoPlayerView) : fv.l1(view) {
    val playerView: VerticalVideoPlayerView = view
}
