/*
 * Reads isPlaying from a VideoPlayerUiState through a property reference object.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

object IsPlayingProperty : PropertyReference1Impl(
    VideoPlayerUiState::class.java, "isPlaying", "isPlaying()Z", 0
) {

    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).isPlaying
    }

}
