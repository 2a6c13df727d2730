/*
 * Counts one captured screenshot on the given SRAnalytics.
 */
package app.logging2

val SCREENSHOTS_COUNT_INCREMENTER: (SRAnalytics) -> Unit = {
    it.screenshotsCount += 1
}
