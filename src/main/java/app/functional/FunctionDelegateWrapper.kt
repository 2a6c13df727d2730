package app.functional

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so that two wrappers around equal functions compare equal.
class FunctionDelegateWrapper(val function: Function1<*, *>) : FunctionAdapter {
    /**
     * Equal when the other wrapper's delegate equals this function, so equality follows the
     * wrapped functions' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FunctionDelegateWrapper) {
            val functionDelegate = (other as FunctionAdapter).getFunctionDelegate()
            return function == functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches equals: equal delegates give equal hash codes.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
