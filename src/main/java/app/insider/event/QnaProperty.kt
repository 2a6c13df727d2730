/*
 * A reflective property reference to EventDetailUiState.qna; get casts its receiver and returns
 * that value.
 */
package app.insider.event

import insider.event.EventDetailUiState

import kotlin.jvm.internal.PropertyReference1Impl

object QnaProperty : PropertyReference1Impl(
    EventDetailUiState::class.java,
    "qna",
    "getQna()Lcom/priraro/liskov/feature/insider/event/EventQna;",
    0
) {
    override operator fun get(receiver: Any?): Any? =
        (receiver as EventDetailUiState)
            .qna
}
