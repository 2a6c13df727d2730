package insider.event

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventDetailState.qna]. */
class EventQnaProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The unchecked cast throws ClassCastException for any receiver that is not an
     * EventDetailState.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailState).qna

    companion object {
        /**
         * One shared static instance; its descriptor must match the getter's JVM signature.
         */
        @JvmField
        val INSTANCE = EventQnaProperty(
            EventDetailState::class.java,
            "qna",
            "getQna()Lcom/priraro/liskov/feature/insider/event/EventQna;",
            0,
        )
    }
}
