/*
 * Property reference to VerticalVideoPlayerUiState.isMuted, shared through INSTANCE. Its get casts
 * the receiver and returns the Boolean. The getter descriptor is isMuted() rather than
 * getIsMuted(), following Kotlin's rule for is-prefixed properties.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class IsMutedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).isMuted

    companion object {
        @JvmField
        val INSTANCE = IsMutedReference(
            VerticalVideoPlayerUiState::class.java,
            "isMuted",
            "isMuted()Z",
            0,
        )
    }
}
