/*
 * Selection event that carries the result of the mobile-download warning dialog for one download.
 * It records the item's content and collection positions, the collection type, and whether the
 * download preference should change to Wi-Fi and mobile. Data-class equality still compares all
 * five fields, and the custom hashCode mixes those same five, so equal results always hash alike.
 */
package app.navigation4

data class MobileDownloadWarningDialogResult(
    val downloadId: String,
    val contentPosition: Int,
    val collectionPosition: Int,
    val collectionType: String,
    val changeDownloadPreferenceToWifiAndMobile: Boolean
) : BaseSelectionEvent() {
    // Hashed and printed with the preference flag first, then the remaining fields.
    override fun hashCode(): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false, so the two flag values start the
        // multiply-by-31 chain 6 apart.
        var result = changeDownloadPreferenceToWifiAndMobile.hashCode()
        result = result * 31 + downloadId.hashCode()
        result = result * 31 + collectionType.hashCode()
        result = result * 31 + contentPosition
        result = result * 31 + collectionPosition
        return result
    }

    override fun toString(): String =
        "MobileDownloadWarningDialogResult(changeDownloadPreferenceToWifiAndMobile=$changeDownloadPreferenceToWifiAndMobile" +
            ", downloadId=$downloadId, collectionType=$collectionType" +
            ", contentPosition=$contentPosition, collectionPosition=$collectionPosition)"
}
