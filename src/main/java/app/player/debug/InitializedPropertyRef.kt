/*
 * Reflective property reference whose get casts the receiver to VideoPlayerUiState and returns its
 * isInitialized flag; INSTANCE is the shared object.
 */
package app.player.debug

import app.player2.VideoPlayerUiState
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to VideoPlayerUiState.isInitialized
class InitializedPropertyRef(c: Class<*>, s: String, s1: String, i: Int) : PropertyReference1Impl(c, s, s1, i) {

    /**
     * Any other receiver type throws a ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).isInitialized
    }

    companion object {
        @JvmField
        val INSTANCE = InitializedPropertyRef(VideoPlayerUiState::class.java, "isInitialized", "isInitialized()Z", 0)
    }
}
