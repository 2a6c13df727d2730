/*
 * Builds a new SettingsStore over the context that AppContext.getContext() returns at the moment
 * of the call.
 */
package app.factory2

import app.settings4.SettingsStore
import callback.AppContext

object EventLogFactory : () -> SettingsStore {
    override fun invoke(): SettingsStore = SettingsStore(AppContext.getContext())
}
