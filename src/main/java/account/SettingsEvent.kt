/*
 * What the privacy settings page hands its fragment (settings.privacy.PrivacySettingHandler):
 * back, a web page ([OpenWebPage]) and the consent manager again.
 */
package account

sealed class SettingsEvent

/** Leave the page. */
object BackEvent : SettingsEvent()

/** Open the consent manager again. */
object ConsentEvent : SettingsEvent()
