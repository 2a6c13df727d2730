package app.video

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to MediaControlState.isMuted, shared through the single instance.
 */
class IsMutedReference2(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a MediaControlState. Any other type throws ClassCastException.
        return (receiver as MediaControlState).isMuted
    }

    companion object {
        @JvmField
        val instance = IsMutedReference2(MediaControlState::class.java, "isMuted", "isMuted()Z", 0)
    }
}
