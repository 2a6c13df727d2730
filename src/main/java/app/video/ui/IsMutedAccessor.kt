/*
 * Exposes isMuted of a VerticalVideoPlayerUiState as a property reference, using the isMuted()
 * getter name.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

object IsMutedAccessor : PropertyReference1Impl(VerticalVideoPlayerUiState::class.java, "isMuted", "isMuted()Z", 0) {

    override fun get(p0: Any?): Any? {
        return (p0 as VerticalVideoPlayerUiState).isMuted
    }
}
