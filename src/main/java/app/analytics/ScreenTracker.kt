package app.analytics

/** Reports that a screen was shown. */
fun interface ScreenTracker {
    fun track(event: ScreenViewEvent)
}

/** A screen view, by the screen's name. */
data class ScreenViewEvent(val screenName: String)
