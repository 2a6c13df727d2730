/*
 * UI event carrying the mobile data choice and the edition id to download.
 */
package app.coroutine4

public data class MobileDownloadWarningDialogResult(
    val changeDownloadPreferenceToWifiAndMobile: Boolean,
    val editionTegId: String,
) : UiEvent()
