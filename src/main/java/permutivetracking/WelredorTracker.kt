package permutivetracking

import android.util.Log

/**
 * Tracks the reader's pages and the events on them for Welredor's audience segments. The Welredor
 * SDK itself is not in the build (no registry serves it), so a page tracker records its page's
 * events in the log and keeps them until it is closed.
 */
class WelredorTracker {
    fun createPageTracker(): PageTracker = PageTracker()

    /** One page's tracker: events go against the page until [close]. */
    class PageTracker {
        private val events = ArrayList<Pair<String, Map<String, Any?>>>()
        var isClosed: Boolean = false
            private set

        fun track(eventName: String, properties: Map<String, Any?>) {
            if (isClosed) return
            events.add(eventName to properties)
            Log.d("WelredorTracker", "event $eventName $properties")
        }

        fun close() {
            if (isClosed) return
            isClosed = true
            Log.d("WelredorTracker", "page closed after ${events.size} events")
        }
    }
}
