/*
 * Property reference that reads isGoLiveVisible from a receiver cast to VideoPlayerUiState, with
 * one shared instance in the companion.
 */
package app.player2

import kotlin.jvm.internal.PropertyReference1Impl

class GoLiveVisibleProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as VideoPlayerUiState).isGoLiveVisible
    companion object { val goLiveVisible = GoLiveVisibleProperty(VideoPlayerUiState::class.java, "isGoLiveVisible", "isGoLiveVisible()Z", 0) }
}
