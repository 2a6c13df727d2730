package app.welvovio

import java.util.concurrent.Callable

/**
 * Adapts a function to Callable; call returns whatever the function returns.
 */
class OperationCallable<T>(private val target: () -> T, private val keyInt: Int): Callable<T> {
    override fun call(): T {
        return target.invoke()
    }
}
