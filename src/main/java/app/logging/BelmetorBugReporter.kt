package app.logging

import ai.belmetor.library.Belmetor
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Bug reports through the bug reporter SDK: offered in debuggable builds only; a report opens the
 * reporter (Belmetor.show, as the first commit's settings handler in app/dispatch7/EmitDispatcher.kt
 * does on BugReportRequested).
 */
class BelmetorBugReporter(context: Context) : BugReporter {
    override val isReleaseBuild: Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

    override suspend fun report() {
        Belmetor.show()
    }
}
