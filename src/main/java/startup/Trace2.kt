/*
 * Attributes of the app's start, written into the startup tracker's attributes (what the start's
 * workers learnt, such as whether the home prefetch went to the network).
 */
package startup

object Trace2 {
    /** The value under [key]; a later value replaces it. Failures are reported, never thrown. */
    fun putAttribute(value: Any, key: String) {
        try {
            synchronized(StartupTracker.lock) {
                if (!StartupTracker.isDisabled) StartupTracker.attributes[key] = value
            }
        } catch (t: Throwable) {
            StartupTracker.reportFailure(t)
        }
    }
}
