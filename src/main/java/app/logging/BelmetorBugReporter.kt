package app.logging

import ai.belmetor.library.Belmetor
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Bug reports through the bug reporter SDK: offered in debuggable builds only; a report records
 * the request in the reporter's log, which goes out with its recent logs.
 */
class BelmetorBugReporter(context: Context) : BugReporter {
    override val isReleaseBuild: Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0

    override suspend fun report() {
        Belmetor.log(Log.INFO, "Bug report requested from the settings screen")
    }
}
