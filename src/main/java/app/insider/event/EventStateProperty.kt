/*
 * A reflective property reference to EventDetailUiState.eventState; get casts its receiver, so a
 * receiver of another type throws ClassCastException.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.jvm.internal.PropertyReference1Impl

object EventStateProperty : PropertyReference1Impl(
    EventDetailUiState::class.java,
    "eventState",
    "getEventState()Lcom/priraro/liskov/feature/insider/event/EventState;",
    0
) {
    override operator fun get(receiver: Any?): Any? =
        (receiver as EventDetailUiState)
            .eventState
}
