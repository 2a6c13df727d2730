/*
 * Selects every stored bug report whose type is not "Frustrating experience", the opposite of
 * ProactiveBugTrigger's type filter. It does nothing after sending.
 */
package app.bugreport.triggers

import android.content.Context
import app.fallback.BugReportEntry
import app.support.SharedHelpers

object SoltaDexTrigger : BugReportTrigger() {

    override fun getBugReports(context: Context): List<BugReportEntry> {

        return SharedHelpers.getBugReportsDbHelper().retrieveBugs(
            context, "type != ?",
            arrayListOf(
                BugReportEntry(
                    "Frustrating experience",
                    false
                )
            )
        )
    }

    /**
     * Unlike ProactiveBugTrigger, no SDK event is logged here.
     */
    override fun onReportsSent() {
    }

}
