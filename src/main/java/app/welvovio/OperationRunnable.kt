/*
 * Adapts a no-result function to Runnable; run simply invokes it.
 */
package app.welvovio

class OperationRunnable(private val target: () -> Unit, private val kind: Int) : Runnable {
    override fun run() { target.invoke() }
}
