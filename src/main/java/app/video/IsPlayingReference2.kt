package app.video

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to VerticalVideoPlayerUiState.isPlaying, shared through the single instance.
 */
class IsPlayingReference2(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VerticalVideoPlayerUiState. Any other type throws ClassCastException.
        return (receiver as VerticalVideoPlayerUiState).isPlaying
    }

    companion object {
        @JvmField
        val instance = IsPlayingReference2(VerticalVideoPlayerUiState::class.java, "isPlaying", "isPlaying()Z", 0)
    }
}
