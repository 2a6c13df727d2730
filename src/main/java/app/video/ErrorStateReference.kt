/*
 * Property reference to VerticalVideoPlayerUiState.errorState, shared through INSTANCE. Its get
 * casts the receiver to that state and returns the nullable error state, which is null when the
 * state holds none. Any other receiver type throws ClassCastException.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class ErrorStateReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).errorState

    companion object {
        @JvmField
        val INSTANCE = ErrorStateReference(
            VerticalVideoPlayerUiState::class.java,
            "errorState",
            "getErrorState()Lcom/priraro/liskov/feature/video/VerticalVideoPlayerErrorState;",
            0,
        )
    }
}
