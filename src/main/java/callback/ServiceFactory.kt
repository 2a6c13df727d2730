package callback

import app.debugcheck.DebugAppChecker
import app.dispatch2.ValueHolder

/**
 * Backs AppContext.lazyDebugAppChecker and uses the context that ValueHolder supplies.
 */
object ServiceFactory : () -> DebugAppChecker {
    override fun invoke(): DebugAppChecker = DebugAppChecker(ValueHolder.getAppContext())
}
