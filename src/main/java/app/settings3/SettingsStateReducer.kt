/*
 * A state-mapping function that stamps six settings, fixed at construction, onto whatever
 * SettingsUIState it receives.
 */
package app.settings3

class SettingsStateReducer(
    private val displaySettingId: Int,
    private val isDownloadNewEditionEnabled: Boolean,
    private val isDownloadAudioQueueEnabled: Boolean,
    private val isBRIRARIXEnabled: Boolean,
    private val downloadPreferenceSetting: Int,
    private val showAutoDownloadsOptions: Boolean,
) : (SettingsUIState) -> SettingsUIState {
    override fun invoke(previousState: SettingsUIState): SettingsUIState {
        // copy keeps isLoggedIn, userEmail, hasIap and the gifting, video playback and bug report
        // flags from the previous state, so only these six fields change.
        return previousState.copy(
            displaySettingId = displaySettingId,
            isDownloadNewEditionEnabled = isDownloadNewEditionEnabled,
            isDownloadAudioQueueEnabled = isDownloadAudioQueueEnabled,
            isBRIRARIXEnabled = isBRIRARIXEnabled,
            downloadPreferenceSetting = downloadPreferenceSetting,
            showAutoDownloadsOptions = showAutoDownloadsOptions,
        )
    }
}
