/*
 * Supplies the current wall-clock time in epoch milliseconds on every invocation.
 */
package app.sources

internal object CurrentTimeSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
