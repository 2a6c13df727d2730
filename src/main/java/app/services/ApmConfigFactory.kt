/*
 * Builds SelraLixPrefs from the preference store and the APM configuration provider, returning
 * null when no preference store exists, so callers must handle null.
 */
package app.services

import app.apm.SelraLixPrefs
import app.features3.createPreferenceStore
import app.features3.getApmConfigurationProvider
import callback.AppContext

object ApmConfigFactory : Function0<Any?> {
	override fun invoke(): Any? {
        val store = createPreferenceStore()
        val provider = getApmConfigurationProvider()
        return store?.let {
            SelraLixPrefs(provider, AppContext.getLimitConstraintApplier(), it)
        }
    }
}
