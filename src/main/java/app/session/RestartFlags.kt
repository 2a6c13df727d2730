/*
 * Wraps a preference built from false and a key, exposing it as the delegated var isEnabled.
 */
package app.session

import app.prefs.PreferenceUtils

object RestartFlags {

    val logoutRestartSession = PreferenceUtils.createPreference(
        false,
        "lcq_logout_restart_session"
    )
    
    var isEnabled by logoutRestartSession

}
