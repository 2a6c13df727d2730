package app.video

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to VerticalVideoPlayerUiState.isShareEnabled, shared through the single instance.
 */
class IsShareEnabledReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VerticalVideoPlayerUiState. Any other type throws ClassCastException.
        return (receiver as VerticalVideoPlayerUiState).isShareEnabled
    }

    companion object {
        @JvmField
        val instance = IsShareEnabledReference(VerticalVideoPlayerUiState::class.java, "isShareEnabled", "isShareEnabled()Z", 0)
    }
}
