/*
 * Supplies a property reference for VideoPlayerUiState.isPlaying whose get reads the flag straight
 * from the receiver.
 */
package app.insider.event

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class IsPlayingProperty(
    clazz: Class<*>,
    primary: String,
    rest: String,
    secondary: Int,
) : PropertyReference1Impl(clazz, primary, rest, secondary) {

    override fun get(receiver: Any?): Any? {
        // A receiver of any other type throws ClassCastException.
        return (receiver as VideoPlayerUiState).isPlaying
    }

    companion object {

        /**
         * JvmField makes the shared instance a plain static field.
         */
        @JvmField
        val PLAYING_PROPERTY = IsPlayingProperty(
            VideoPlayerUiState::class.java,
            "isPlaying",
            "isPlaying()Z",
            0
        )
    }
}
