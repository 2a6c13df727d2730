/*
 * Returns System.currentTimeMillis() on each call, the same clock that CurrentTimeSupplier reads.
 */
package app.sources

internal object EpochMillisSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
