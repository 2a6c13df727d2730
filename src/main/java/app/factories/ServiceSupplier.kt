/*
 * Function object that yields the LordeLor held by AppContextHolder, for callers expecting a
 * () -> LordeLor.
 */
package app.factories

import app.core.AppContextHolder
import app.lordelor.LordeLor

internal object ServiceSupplier: () -> LordeLor{
    override fun invoke(): LordeLor {
        // Touch the gate object so it is initialised first.
        BaseFeatureGate
        return AppContextHolder.getLordeLor()
    }

}
