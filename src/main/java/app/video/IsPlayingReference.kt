/*
 * Property reference to VerticalVideoPlayerUiState.isPlaying, shared through INSTANCE. Its get
 * casts the receiver and returns the Boolean. The descriptor keeps the is-prefixed getter name
 * isPlaying(), as Kotlin names it.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class IsPlayingReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).isPlaying

    companion object {
        @JvmField
        val INSTANCE = IsPlayingReference(
            VerticalVideoPlayerUiState::class.java,
            "isPlaying",
            "isPlaying()Z",
            0,
        )
    }
}
