package app.video

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to VerticalVideoPlayerUiState.isMuted, shared through the single instance.
 */
class IsMutedReference2(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VerticalVideoPlayerUiState. Any other type throws ClassCastException.
        return (receiver as VerticalVideoPlayerUiState).isMuted
    }

    companion object {
        @JvmField
        val instance = IsMutedReference2(VerticalVideoPlayerUiState::class.java, "isMuted", "isMuted()Z", 0)
    }
}
