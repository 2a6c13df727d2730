/*
 * Actions the debug view model handles: set one query's flag, or clear all.
 */
package app.debug

import app.mvi.ViewAction

internal sealed class DebugBaseAction : ViewAction {
    data class UpdateQueryToggle(val preferenceKey: String, val isEnabled: Boolean) : DebugBaseAction()
    data object ResetToDefaults : DebugBaseAction()
}
