/*
 * Wraps a vertical video player view and exposes it, typed, as playerView.
 */
package app.video.ui

class PlayerViewHolder(view: VerticalVideoPlayerView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val playerView: VerticalVideoPlayerView = view
}
