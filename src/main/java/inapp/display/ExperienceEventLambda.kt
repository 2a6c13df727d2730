/*
 * Turns a duration into a recorded in-app message event. The kind fixed at construction picks tap,
 * dismiss or timeout, and the duration's value is wrapped and passed to the listener's recorder.
 */
package inapp.display

import app.core3.ComponentHolder
import events.ConvivaConnector
import events.MessageDismissEvent
import app.inapp.display.MessageTapEvent
import events.MessageTimeoutEvent
import listener.InAppMessageDisplayListener
import time.DurationUnits

/**
 * Records the event selected by [kind] together with the given duration.
 */
public class ExperienceEventLambda(
    public val sender: InAppMessageDisplayListener,
    private val kind: Int,
) : Function1<DurationUnits, PausedState> {
    override fun invoke(targetTimestamp: DurationUnits): PausedState {
        // Kind 0 records a tap and 1 a dismiss; any other value, including negatives, records a
        // timeout.
        when (kind) {
            0 -> sender.recorder.record(
                ComponentHolder(ConvivaConnector(MessageTapEvent, targetTimestamp.value, null)),
                null,
            )
            1 -> sender.recorder.record(
                ComponentHolder(ConvivaConnector(MessageDismissEvent, targetTimestamp.value, null)),
                null,
            )
            else -> sender.recorder.record(
                ComponentHolder(ConvivaConnector(MessageTimeoutEvent, targetTimestamp.value, null)),
                null,
            )
        }
        // Returns FINISHED whichever event was recorded.
        return PausedState.FINISHED
    }
}
