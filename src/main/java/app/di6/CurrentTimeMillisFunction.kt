/*
 * Supplies the wall-clock time in milliseconds as an injectable function value.
 */
package app.di6

internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
