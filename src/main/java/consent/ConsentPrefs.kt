package consent

import app.flow.collect.SharedPrefsHelper

/** Reads the consent override flag from the shared preferences. */
class ConsentPrefs(
    val sharedPrefsHelper: SharedPrefsHelper
) {
    companion object {
        private const val CONSENT_OVERRIDE_KEY = "key_consent_override_enabled"
    }

    /**
     * A missing key reads as false, so the override stays off until it is set.
     */
    fun isConsentOverrideEnabled(): Boolean {
        return sharedPrefsHelper.getBoolean(
            key = CONSENT_OVERRIDE_KEY,
            defaultValue = false
        )
    }
}
