/*
 * Reader event value pairing a download id with a preference-change flag; compared field by field.
 */
package app.navigation2

data class MobileDownloadWarningDialogResult(
    val changeDownloadPreferenceToWifiAndMobile: Boolean,
    val downloadId: String
) : ReaderEventBase()
