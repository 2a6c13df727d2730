/*
 * Reads the value of CrashConfigProvider's lazyConfig on each call and returns it unchanged.
 */
package app.lifecycle

/** Supplies the lazily created config of [app.init.CrashConfigProvider]. */
object LazyValueLambda : Function0<Any?> {
    override fun invoke(): Any? = app.init.CrashConfigProvider.lazyConfig.value
}
