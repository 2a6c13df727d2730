/*
 * The bug reporting the settings screen offers: whether this is a release build, where the bug
 * report entry is hidden, and the call that starts a report.
 */
package app.logging

interface BugReporter {
    val isReleaseBuild: Boolean

    suspend fun report()
}
