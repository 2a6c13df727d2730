/*
 * Holds one boolean preference, read and written through the delegated enabled property.
 */
package app.features

import app.prefs.PreferenceUtils

class FeatureFlags : AudioPlayerAction {
    val manualUserStepsEnabled = PreferenceUtils.createPreference(false, "key_manual_user_steps_enabled")

    var enabled by manualUserStepsEnabled
}
