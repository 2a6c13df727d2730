package insider.event

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventDetailState.helpPageUrl]. */
class HelpPageUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws ClassCastException when the receiver is not an EventDetailState. The getter returns a
     * plain String.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailState).helpPageUrl

    companion object {
        @JvmField
        val INSTANCE = HelpPageUrlProperty(
            EventDetailState::class.java,
            "helpPageUrl",
            "getHelpPageUrl()Ljava/lang/String;",
            0,
        )
    }
}
