/*
 * Forwards each call to CrashConfigProvider.provide and returns its result unchanged, null
 * included.
 */
package app.lifecycle

/** Supplies the value of [app.init.CrashConfigProvider.provide]. */
object ValueProviderLambda : Function0<Any?> {
    override fun invoke(): Any? = app.init.CrashConfigProvider.provide()
}
