/*
 * Supplies a new NorlaVoFiles bound to the shared AppContext executor on every call.
 */
package app.di3

import callback.AppContext
import norlavo.NorlaVoFiles

object ApiCacheProvider : () -> NorlaVoFiles {
    override fun invoke(): NorlaVoFiles {
        return NorlaVoFiles(AppContext.getExecutor())
    }
}
