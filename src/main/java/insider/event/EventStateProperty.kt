package insider.event

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective reference to [EventDetailUiState.eventState]. */
class EventStateProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * Casts without checking, so a receiver other than EventDetailUiState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as EventDetailUiState).eventState

    companion object {
        /**
         * Shared static instance; the name and descriptor must stay in step with the getter.
         */
        @JvmField
        val INSTANCE = EventStateProperty(
            EventDetailUiState::class.java,
            "eventState",
            "getEventState()Lcom/priraro/liskov/feature/insider/event/EventState;",
            0,
        )
    }
}
