/*
 * Property reference that reads showPlayerControls from a receiver cast to VideoPlayerUiState; the
 * companion keeps one instance with the getter's JVM signature.
 */
package app.player2

import kotlin.jvm.internal.PropertyReference1Impl

class ShowPlayerControlsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).showPlayerControls
    companion object { val showPlayerControls = ShowPlayerControlsProperty(VideoPlayerUiState::class.java, "showPlayerControls", "getShowPlayerControls()Z", 0) }
}
