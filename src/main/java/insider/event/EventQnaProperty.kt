package insider.event

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventDetailUiState.qna]. */
class EventQnaProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The unchecked cast throws ClassCastException for any receiver that is not an
     * EventDetailUiState.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailUiState).qna

    companion object {
        /**
         * One shared static instance; its descriptor must match the getter's JVM signature.
         */
        @JvmField
        val INSTANCE = EventQnaProperty(
            EventDetailUiState::class.java,
            "qna",
            "getQna()Lcom/priraro/liskov/feature/insider/event/EventQna;",
            0,
        )
    }
}
