package analytics.events3

import analytics6.DelegatingLogger
import analytics6.EventTrackerAdapter
import app.media.callback.ClientInfoBuilder
import logging.AaidLogger

class EventTrackingContext(
    val contextualEventTracker: EventTrackerAdapter,
    val clientContextProvider: ClientInfoBuilder,
    errorReporter: DelegatingLogger
) {
    /**
     * Stored under the AaidLogger type, though the constructor takes a DelegatingLogger.
     */
    val errorReporter: AaidLogger = errorReporter
}
