/*
 * Holds the activity's parcelable state together with the debug shortcut flag.
 */
package app.main

import com.airbnb.mvrx.MavericksState

data class MainActivityState(
    val state: BaseParcelable,
    val isDebugShortcutEnabled: Boolean,
) : MavericksState
