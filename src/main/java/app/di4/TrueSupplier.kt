package app.di4

/**
 * TrueSupplier
 *
 * `() -> Boolean` returning `true`.
 */
object TrueSupplier : Function0<Any> {
    /**
     * Returns true boxed as Any, so callers must cast it back.
     */
    override fun invoke(): Any = true
}
