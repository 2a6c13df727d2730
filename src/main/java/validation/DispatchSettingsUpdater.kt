/*
 * Copies the dispatch part of every new settings object into the shared holder, replacing whatever
 * value it held before.
 */
package validation

import app.batching.LibrarySettings
import app.events.SettingsListener

/**
 * Listens to global settings changes, and applies any dispatch related values.
 */
internal class DispatchSettingsUpdater(private val target: DispatchSettingsHolder) : SettingsListener {
    override fun onSettingsChanged(settings: LibrarySettings) {
        target.settings = settings.dispatch
    }
}
