/*
 * Supplies null on every call, and IoExecutorProvider passes it as a provider argument.
 */
package app.di3

object NullProvider : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
