/*
 * One-off effects the settings view model sends to its screen: the screens to open, the pages and
 * URLs to show, and the paywall (NavigateToPaywall, beside this file).
 */
package app.settings

sealed class SettingsEffect {
    data object OpenEditionsScreen : SettingsEffect()

    data object OpenAudioSettings : SettingsEffect()

    data object OpenAccountSettings : SettingsEffect()

    data object OpenProfile : SettingsEffect()

    data object OpenNotificationSettings : SettingsEffect()

    data object OpenDownloadSettings : SettingsEffect()

    data object OpenChaptersScreen : SettingsEffect()

    data object OpenPrivacyPolicy : SettingsEffect()

    data object OpenGiftingScreen : SettingsEffect()

    /**
     * An in-app web page; title may be null, as the row's page title is passed on unchanged.
     */
    data class OpenWebView(val url: String, val title: String?) : SettingsEffect()

    /**
     * A URL for the browser or the store, with no title.
     */
    data class OpenUrl(val url: String) : SettingsEffect()
}
