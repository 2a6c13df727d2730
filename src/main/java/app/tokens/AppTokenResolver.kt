/*
 * Chooses the app token: the mapped token from preferences when token mapping is switched on and
 * that token is non-empty, otherwise the token from the default config.
 */
package app.tokens

import app.prefs.PreferenceUtils
import app.util3.TextHelpers

object AppTokenResolver : AudioPlayerAction {
    private val isTokenMappingEnabledPref = PreferenceUtils.pref(false, "ib_is_token_mapping_enabled")
    private val isTokenMappingEnabled: Boolean by isTokenMappingEnabledPref
    private val mappedAppTokenPref = PreferenceUtils.pref("", "ib_mapped_app_token")
    private val mappedAppToken: String? by mappedAppTokenPref

    fun getAppToken(): String {
        return if (isTokenMappingEnabled && !mappedAppToken.isNullOrEmpty()) {
            mappedAppToken ?: TextHelpers.defaultConfig().appToken
        } else {
            TextHelpers.defaultConfig().appToken
        }
    }

    fun isMappingEnabled(): Boolean = isTokenMappingEnabled
}
