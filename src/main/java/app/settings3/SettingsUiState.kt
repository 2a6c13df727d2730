/*
 * Holds the settings screen's values as one immutable state; SettingsStateReducer rewrites six of
 * its fields by copy and leaves the login, email and visibility fields as they were.
 */
package app.settings3

import app.mvi.UiState

data class SettingsUIState(
    val isLoggedIn: Boolean,
    val userEmail: String,
    val displaySettingId: Int,
    val isDownloadNewEditionEnabled: Boolean,
    val isDownloadAudioQueueEnabled: Boolean,
    val isBRIRARIXEnabled: Boolean,
    val downloadPreferenceSetting: Int,
    val hasIap: Boolean,
    val showAutoDownloadsOptions: Boolean,
    val showGiftingOption: Boolean,
    val showVideoPlaybackOption: Boolean,
    val isBugReportAvailable: Boolean
) : UiState
