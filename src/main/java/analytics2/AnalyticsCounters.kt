/*
 * Holds the running analytics tallies: screenshots captured, screenshots dropped, and a count per
 * error code, each kept as an AtomicInteger.
 */
package analytics2

import java.util.concurrent.atomic.AtomicInteger

class AnalyticsCounters(
    val _screenShotCaptureCount: AtomicInteger,
    val _screenShotDroppedCount: AtomicInteger,
    val _capturedErrorCodes: MutableMap<String, AtomicInteger>
) {

    /**
     * Every tally starts at zero and the error-code map starts empty.
     */
    constructor() : this(
        _screenShotCaptureCount = AtomicInteger(),
        _screenShotDroppedCount = AtomicInteger(),
        _capturedErrorCodes = mutableMapOf()
    )
}
