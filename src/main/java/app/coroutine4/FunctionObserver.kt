/*
 * Wraps one function, a SwitchLambda or a QueryDispatcher, as an observer that passes each changed
 * value straight to it; the public constructors set kind, and every method casts the stored
 * function by that kind.
 */
package app.coroutine4

import androidx.lifecycle.Observer
import app.coroutines4.QueryDispatcher
import app.engine.SwitchLambda
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equality follows the wrapped function.
class FunctionObserver private constructor(
    private val kind: Int,
    private val function: Any
) : Observer<Any?>, FunctionAdapter {
    
    constructor(function: SwitchLambda) : this(0, function)
    
    constructor(function: QueryDispatcher) : this(1, function)
    
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as SwitchLambda).invoke(value)
            else -> (function as QueryDispatcher).invoke(value)
        }
    }
    
    /**
     * Equality needs the other object to be both an Observer and a FunctionAdapter whose delegate
     * equals this function, so two wrappers of the same function match.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && 
                 (function as SwitchLambda) == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && 
                    (function as QueryDispatcher) == other.getFunctionDelegate()
        }
    }
    
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as SwitchLambda
            else -> function as QueryDispatcher
        }
    }
    
    /**
     * Uses the function's own hash so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (function as SwitchLambda).hashCode()
            else -> (function as QueryDispatcher).hashCode()
        }
    }
}
