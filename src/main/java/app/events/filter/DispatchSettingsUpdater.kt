/*
 * Copies the dispatch settings from each new library state into the shared ArticleSelections
 * holder.
 */
package app.events.filter

import app.batching.LibrarySettings
import app.listeners2.StateListener

internal class DispatchSettingsUpdater(
    private val dispatchSettings: ArticleSelections
) : StateListener {

    override fun onStateChanged(settings: LibrarySettings) {
        dispatchSettings.settings = settings.dispatchSettings
    }
}
