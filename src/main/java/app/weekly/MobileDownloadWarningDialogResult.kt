package app.weekly

/**
 * Consumed by handleDownloadPreference, which updates the preference for editionTegId.
 */
data class MobileDownloadWarningDialogResult(
    val changeDownloadPreferenceToWifiAndMobile: Boolean,
    val editionTegId: String,
) : ContentEvent()
