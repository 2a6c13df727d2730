/*
 * Records how long a page was viewed: callers set page and startTime, and recordPageView turns
 * them into a PageViewEvent and clears both, so each entry yields at most one event.
 */
package app.dispatch3

import app.pageview.PageViewEvent
import app.time.DurationUnits
import com.urbanairship.UALog

class PageViewTracker {
    var page: ViewedPage? = null
    var startTime: DurationUnits? = null
    val events = ArrayList<PageViewEvent>()

    fun recordPageView(timestamp: Long) {
        // Returns without recording if either is unset; an end before the start only logs a
        // warning and still records.
        val enteredTime = this.startTime?.rawValue ?: return
        val page = this.page ?: return
        if (DurationUnits.compare(timestamp, enteredTime) < 0) {
            UALog.w { "Page view ended before it started" }
        }
        val identifier = page.identifier
        val index = page.index
        val elapsed = DurationUnits.minus(timestamp, enteredTime)
        // A negative span is stored as its absolute length.
        val duration = if (DurationUnits.isNegative(elapsed)) {
            DurationUnits.negate(elapsed)
        } else {
            elapsed
        }
        this.events.add(element = PageViewEvent(index, identifier, duration))
        this.startTime = null
        this.page = null
    }
}
