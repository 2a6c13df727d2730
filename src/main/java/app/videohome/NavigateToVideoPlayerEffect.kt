/*
 * One-shot effect asking to open the player for a teaser at its list position.
 */
package app.videohome

import app.content.feed.Teaser

data class NavigateToVideoPlayerEffect(val video: Teaser, val position: Int) : VideoHomeEffect() {
    override fun toString(): String = "NavigateToVideoPlayer(video=$video, position=$position)"
}
