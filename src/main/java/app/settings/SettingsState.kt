/*
 * What the settings screen shows: the login status and email, the stored settings (theme, edition
 * background download, audio queue, Brirarix, download network), the Play subscription, which
 * optional rows are offered (auto downloads, gifting, video playback), and the bug report icon. The view model builds it by position, so
 * the order of the parameters is that of the screen's state.
 */
package app.settings

data class SettingsState(
    val isLoggedIn: Boolean,
    val userEmail: String,
    val themeSetting: Int,
    val editionBgDownloadEnabled: Boolean,
    val audioQueueEnabled: Boolean,
    val isBrirarixUser: Boolean,
    val autoDownloadPreference: Int,
    val hasGooglePlaySubscription: Boolean,
    val isAutoDownloadsEnabled: Boolean,
    val showGiftingOption: Boolean,
    val showVideoPlaybackOption: Boolean,
    val showBugReport: Boolean
) {
    /**
     * Takes from the view model the fields that depend on it rather than on a stored setting: the
     * bug report icon, which its bug reporter decides.
     */
    internal fun applyDefaults(viewModel: SettingsViewModel): SettingsState =
        copy(showBugReport = viewModel.createInitialState().showBugReport)
}
