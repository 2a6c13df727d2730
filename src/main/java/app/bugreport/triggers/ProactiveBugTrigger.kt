/*
 * Selects stored bug reports of type "Frustrating experience" that have a backend id, and logs an
 * SDK event once they have been sent.
 */
package app.bugreport.triggers

import android.content.Context
import app.fallback.BugReportEntry
import app.sdk.SdkUtils
import app.support.SharedHelpers

object ProactiveBugTrigger : BugReportTrigger() {

    override fun getBugReports(context: Context): List<BugReportEntry> {
        // The selection has two placeholders, and the list holds two entries in the same order,
        // with the texts "Frustrating experience" and "null".
        return SharedHelpers.getBugReportsDbHelper().retrieveBugs(
            context,
            "type = ? and backend_frustrating_experience_id != ?",
            arrayListOf(
                BugReportEntry(
                    "Frustrating experience",
                    false
                ),
                BugReportEntry("null", false)
            )
        )
    }

    override fun onReportsSent() {
        SdkUtils.logSdkEvent("proactive_bugs_sent")
    }
}
