/*
 * Declares the call-context key and a typed client-config key whose reflected type falls back to
 * null when typeOf throws.
 */
package ktor.okhttp.engine

import kotlin.reflect.typeOf

internal object ClientAttributes {
    val callContextKey = pi1.a0_2("call-context")
    val clientConfigKey = ee1.a_2<fd1.d_2<*>>(
        "client-config",
        je1.a_2(
            fd1.d_2::class,
            try {
                typeOf<fd1.d_2<*>>()
            } catch (e: Throwable) {
                null
            }
        )
    )
}
