/*
 * Supplies the same fixed set of seven integers on every call.
 */
package app.core

object FlagSetSupplier : () -> Set<Int> {
    override fun invoke(): Set<Int> {
        return setOf<Int>(1, 4, 8, 6, 16, 32, 64)
    }
}
