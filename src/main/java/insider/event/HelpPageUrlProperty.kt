package insider.event

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventDetailUiState.helpPageUrl]. */
class HelpPageUrlProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Throws ClassCastException when the receiver is not an EventDetailUiState. The getter returns a
     * plain String.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailUiState).helpPageUrl

    companion object {
        @JvmField
        val INSTANCE = HelpPageUrlProperty(
            EventDetailUiState::class.java,
            "helpPageUrl",
            "getHelpPageUrl()Ljava/lang/String;",
            0,
        )
    }
}
