/*
 * Builds a DebugAppChecker around the app context from ValueHolder on every invocation.
 */
package callback

import app.debugcheck.DebugAppChecker
import common.TypedDelegate as ValueHolder

object ServiceFactory : () -> DebugAppChecker {
    override fun invoke(): DebugAppChecker = DebugAppChecker(ValueHolder.getAppContext())
}
