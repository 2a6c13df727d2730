/*
 * Returns an ExitInfo's internalReason unchanged, so it can serve as a function reference.
 */
package app.diagnostics2

import app.lordelor.ExitInfo

object InternalReasonAccessor {

    fun get(exitInfo: ExitInfo): Any? {
        return exitInfo.internalReason
    }
}
