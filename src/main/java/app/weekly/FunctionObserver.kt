/*
 * Wraps one of two function types as a LiveData Observer and records in kind which one it holds,
 * so that onChanged and functionDelegate can cast back to the right type. Equality and hashing go
 * only through the wrapped function, so two wrappers around the same function compare equal.
 */
package app.weekly

import androidx.lifecycle.Observer
import app.dispatch19.DispatchLambda
import app.lambdas2.BoundLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver : Observer<Any?>, FunctionAdapter {
    /**
     * 0 means the function is a BoundLambda and any other value means a DispatchLambda; only the
     * constructors set it.
     */
    val kind: Int
    val function: Function1<*, *>

    constructor(function: BoundLambda) {
        this.kind = 0
        this.function = function
    }

    constructor(function: DispatchLambda) {
        this.kind = 1
        this.function = function
    }

    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> (this.function as BoundLambda).invoke(p0)
            else -> (this.function as DispatchLambda).invoke(p0)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is both an Observer and a FunctionAdapter can match, compared by its
        // delegate rather than its class.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> function as BoundLambda
            else -> function as DispatchLambda
        }

    /**
     * Uses only the function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
