/*
 * A reflective property reference to EventDetailUiState.backActionType; get casts its receiver, so
 * a receiver of any other type throws ClassCastException.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.jvm.internal.PropertyReference1Impl

object BackActionTypeProperty :
    PropertyReference1Impl(
        EventDetailUiState::class.java,
        "backActionType",
        "getBackActionType()Lcom/priraro/liskov/feature/insider/event/BackActionType;",
        0
    ) {
    override operator fun get(receiver: Any?): Any? =
        (receiver as EventDetailUiState)
            .backActionType
}
