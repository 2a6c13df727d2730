/*
 * Counts one drop caused by a session storage violation.
 */
package app.logging2

val SESSION_DROP_COUNTER: (SRAnalytics) -> Unit = {
    it.sessionStorageViolationDrops += 1
}
