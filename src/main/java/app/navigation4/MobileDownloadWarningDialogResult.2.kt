/*
 * UI event reporting the user's answer to the mobile-download warning for one download id.
 */
package app.navigation4

data class MobileDownloadWarningDialogResult(
    val changeDownloadPreferenceToWifiAndMobile: Boolean,
    val downloadId: String,
) : UiEvent()
