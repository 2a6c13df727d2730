/*
 * A view that shows one pooled player's video: the video it shows, which the player pool reads
 * when it prepares the player for the view.
 */
package app.player

import app.video.VideoItemState

interface VideoPlayerListener {
    var videoData: VideoItemState?
}
