/*
 * Property reference that reads surfaceWorkaroundEnabled from a VideoPlayerUiState, exposed
 * through one shared INSTANCE.
 */
package app.insider.event

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

class SurfaceWorkaroundProperty(c: Class<*>, s: String, s1: String, i: Int) : PropertyReference1Impl(c, s, s1, i) {
    /**
     * The receiver must be a VideoPlayerUiState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).surfaceWorkaroundEnabled

    companion object {
        @JvmField
        val INSTANCE = SurfaceWorkaroundProperty(
            VideoPlayerUiState::class.java,
            "surfaceWorkaroundEnabled",
            "getSurfaceWorkaroundEnabled()Z",
            0,
        )
    }
}
