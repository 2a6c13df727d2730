/*
 * Reads isInitialized from a VideoPlayerUiState through a property reference; the Z in the
 * descriptor marks a boolean getter.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

object IsInitializedProperty : PropertyReference1Impl(
    VideoPlayerUiState::class.java, "isInitialized", "isInitialized()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).isInitialized
    }

}
