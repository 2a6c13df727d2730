/*
 * Reads enable_debug_menu, which defaults to false, and either sets SwitchedFunction1(2) as state
 * or sends DebugMenuEnabled, while enabling stores true.
 */
package app.debug

suspend fun EventSink.toggleDebugMenu() {
    val settings = debugSettings
    if (!settings.prefs.getBoolean("enable_debug_menu", false)) {
        setState(SwitchedFunction1(2))
    } else {
        sendEvent(DebugMenuEnabled)
    }
}

suspend fun EventSink.enableDebugMenu() {
    val highSharedPrefsHelper = debugSettings.prefs
    highSharedPrefsHelper.putBoolean("enable_debug_menu", true)
}
