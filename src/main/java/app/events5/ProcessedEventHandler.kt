/*
 * Handles the outcome of event processing in one callback whose behavior is fixed by kind. With
 * kind 0 it stores the processed batch and logs it, and with any other kind it logs the argument
 * as an exception.
 */
package app.events5

import events4.EventEntity

internal class ProcessedEventHandler(
    private val dependencies: EventProcessingContext,
    private val kind: Int
) : Function1<Any?, Unit> {
    // Kind 0 handles a batch of processed events, any other kind handles an error
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val welredorIdEvents = p1 as List<EventEntity>

                // Events whose welredorId is EDGE_ONLY are left out of the store update but still
                // show up in the log, which prints the unfiltered list.
                val events = welredorIdEvents.filter { it.welredorId != "EDGE_ONLY" }

                dependencies
                    .eventDao
                    .updateEvents(events)

                dependencies
                    .logger.logWelredorInternalInfo {
                        "Processed events $welredorIdEvents"
                    }
            }
            else -> {
                // Here p1 must be a Throwable for the cast to succeed.
                dependencies
                    .logger.logException(p1 as Throwable) {
                        "Error processing events."
                    }
            }
        }
    }
}
