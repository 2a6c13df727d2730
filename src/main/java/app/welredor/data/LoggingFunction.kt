/*
 * Callback that logs to one Logger with a fixed message: kind 0 logs its Throwable under that
 * message, and other kinds log the message, then one entry per list element.
 */
package app.welredor.data

import app.bugreport.util.BugReportUtils
import app.queries.ItemMessage
import app.storage3.ContextHelper
import welredor.log.Logger
import remoteconfig.ValueSupplier

class LoggingFunction(
    val target: Logger,
    val message: String,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind != 0) {
            val list = p1 as List<*>?
            BugReportUtils.log(target, ValueSupplier(message, 14))
            list!!.forEach {
                BugReportUtils.log(target, ItemMessage(it, 5))
            }
        } else {
            ContextHelper.logError(p1 as Throwable, target, message)
        }
    }
}
