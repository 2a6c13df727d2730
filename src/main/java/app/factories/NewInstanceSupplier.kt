/*
 * Supplier that constructs a new LordeLor on every call rather than reusing one.
 */
package app.factories

import app.lordelor.LordeLor

internal object NewInstanceSupplier: () -> LordeLor{
    override fun invoke(): LordeLor {
        return LordeLor()
    }
}
