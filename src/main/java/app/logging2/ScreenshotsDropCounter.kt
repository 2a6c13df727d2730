/*
 * Counts one screenshot dropped for a screenshots storage violation.
 */
package app.logging2

val SCREENSHOTS_DROP_COUNTER: (SRAnalytics) -> Unit = {
    it.screenshotsStorageViolationDrops += 1
}
