/*
 * Zero-argument function returning the current session: invoke casts SessionProvider.provide() to
 * SessionHolder and returns its get().
 */
package app.session5

import app.sessionholder.SessionHolder
import app.sessionprovider.SessionProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SessionAccessorLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    public override operator fun invoke(): Any? {
        return (SessionProvider.provide() as SessionHolder).get()
    }

    companion object {
        /**
         * Single shared instance; arity 0 matches Function0.
         */
        @JvmField
        val INSTANCE: SessionAccessorLambda = SessionAccessorLambda(0)
    }
}
