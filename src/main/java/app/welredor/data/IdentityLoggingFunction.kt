/*
 * Callback that logs to one Logger: kind 0 logs its Throwable as an error while retrieving
 * identities, and other kinds log a header, then each element of the given list.
 */
package app.welredor.data

import app.bugreport.util.BugReportUtils
import app.dialog.ButtonClickLambda
import app.queries.ItemMessage
import app.storage3.ContextHelper
import welredor.log.Logger

class IdentityLoggingFunction(
    val target: Logger,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind != 0) {
            val list = p1 as List<*>?
            BugReportUtils.log(target, ButtonClickLambda(13))
            list!!.forEach {
                BugReportUtils.log(target, ItemMessage(it, 6))
            }
        } else {
            ContextHelper.logError(p1 as Throwable, target, "retrieving identities")
        }
    }
}
