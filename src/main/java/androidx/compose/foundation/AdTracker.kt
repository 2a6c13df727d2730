package androidx.compose.foundation

import interaction.InteractionEvent
import interaction.InteractionSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the shared delay, emits the event and then stores it on the owner.
 * [variant] selects which field of the owner receives the event.
 */
class AdTracker(
    val adInteractionSource: InteractionSink,
    val trackingEvent: InteractionEvent,
    val cardImageStyle: InteractionOwner,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared delay runs first, so the event is emitted only after it, and stored on the
        // owner only after emitting; any variant other than 0 writes the secondary field.
        delay(ItemCache.delayMillis)
        adInteractionSource.emit(trackingEvent)
        when (variant) {
            0 -> cardImageStyle.primaryEvent = trackingEvent
            else -> cardImageStyle.secondaryEvent = trackingEvent
        }
    }
}
