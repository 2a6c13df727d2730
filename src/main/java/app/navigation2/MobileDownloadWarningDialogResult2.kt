/*
 * Carries a mobile-download warning outcome as a ChapterState: which download it is, where it sits
 * in its content and collection, and a flag for changing the download preference to Wi-Fi and
 * mobile. Equality and hashing cover all five fields.
 */
package app.navigation2

public class MobileDownloadWarningDialogResult2(
    public val downloadId: String,
    public val contentPosition: Int,
    public val collectionPosition: Int,
    public val collectionType: String,
    public val changeDownloadPreferenceToWifiAndMobile: Boolean,
) : ChapterState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is MobileDownloadWarningDialogResult2) {
            return (changeDownloadPreferenceToWifiAndMobile ==
                    other.changeDownloadPreferenceToWifiAndMobile &&
                    downloadId == other.downloadId &&
                    collectionType == other.collectionType &&
                    contentPosition == other.contentPosition &&
                    collectionPosition == other.collectionPosition)
        }
        return false
    }

    /**
     * Combines the same fields equals compares, starting from the Boolean's hash, so equal results
     * always hash alike; the Int positions are added as their raw values.
     */
    override fun hashCode(): Int {
        var result = changeDownloadPreferenceToWifiAndMobile.hashCode()
        result = 31 * result + downloadId.hashCode()
        result = 31 * result + collectionType.hashCode()
        result = 31 * result + contentPosition
        result = 31 * result + collectionPosition
        return result
    }

    /**
     * The printed name drops the trailing 2 of the class name.
     */
    override fun toString(): String {
        return "MobileDownloadWarningDialogResult(changeDownloadPreferenceToWifiAndMobile=$changeDownloadPreferenceToWifiAndMobile, downloadId=$downloadId, collectionType=$collectionType, contentPosition=$contentPosition, collectionPosition=$collectionPosition)"
    }
}
