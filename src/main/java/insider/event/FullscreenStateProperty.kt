/*
 * A property reference that reads fullscreenState from a FullscreenUiState, with one shared
 * instance in the companion.
 */
package insider.event

import insider.player.FullscreenUiState
import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [FullscreenUiState.fullscreenState]. */
class FullscreenStateProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The cast is unchecked: a null receiver throws NullPointerException and any other type throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as FullscreenUiState).fullscreenState

    companion object {
        /**
         * JvmField exposes INSTANCE as a static field, not through a getter.
         */
        @JvmField
        val INSTANCE = FullscreenStateProperty(
            FullscreenUiState::class.java,
            "fullscreenState",
            "getFullscreenState()Lcom/priraro/liskov/feature/insider/player/FullscreenState;",
            0,
        )
    }
}
