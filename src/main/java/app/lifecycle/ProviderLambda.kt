/*
 * Returns a new DefaultFactory built with 1 on every call, and never caches one.
 */
package app.lifecycle

import app.defaults.DefaultFactory

/** Supplies a new [DefaultFactory]. */
object ProviderLambda : Function0<Any?> {
    override fun invoke(): Any {
        val shared = app.init.CrashConfigProvider.shared
        return DefaultFactory(1)
    }
}
