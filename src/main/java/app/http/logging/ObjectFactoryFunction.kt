/*
 * Singleton factory that builds a fresh AuthDebugIapsScreenKt on each invoke.
 */
package app.http.logging

object ObjectFactoryFunction : Function0<AuthDebugIapsScreenKt> {

    override fun invoke(): AuthDebugIapsScreenKt {
        return AuthDebugIapsScreenKt()
    }
}
