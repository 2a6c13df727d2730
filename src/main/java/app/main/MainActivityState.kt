/*
 * Holds the activity's parcelable state together with the debug shortcut flag.
 */
package app.main

data class MainActivityState(
    val state: BaseParcelable,
    val isDebugShortcutEnabled: Boolean,
) : v30.e_2
