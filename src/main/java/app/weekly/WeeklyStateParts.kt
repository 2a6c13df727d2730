package app.weekly

/**
 * Why no edition can be shown: none (an edition is on screen, or one is loading), no network, or
 * another failure, shown with its display code ("AED-" and the failure's code).
 */
sealed interface EditionErrorState

data object NoEditionError : EditionErrorState

data object OfflineErrorState : EditionErrorState

data class CodedErrorState(val error: String) : EditionErrorState

/**
 * The weekly tab's remote flags: the cover's play-all button, the tab's newer name ("magazine"),
 * the PDF download of the edition, and auto-download of new editions.
 */
data class WeeklyFeatureFlags(
    val isPlayAllEnabled: Boolean,
    val isEnabled: Boolean,
    val isPdfDownloadEnabled: Boolean,
    val isAutoDownloadEnabled: Boolean,
)

/** The download options' content: whether an edition download takes its audio too. */
data class DownloadOptions(val includesAudio: Boolean = true)

/** How an edition is fetched: from the cache when it holds it, or always from the server. */
enum class FetchStrategy {
    DEFAULT,
    NETWORK_ONLY,
}

/** What the cover's download button does now (WeeklyUiState.downloadButtonState). */
sealed interface DownloadButtonState

data object ButtonDownloading : DownloadButtonState

data class ButtonNotDownloaded(val target: EditionPart) : DownloadButtonState

data class ButtonPartiallyDownloaded(val target: EditionPart) : DownloadButtonState

data class ButtonDownloaded(val target: EditionPart) : DownloadButtonState

data object ButtonBothDownloaded : DownloadButtonState

/** The edition's PDF is to be opened (the viewer finds the downloaded file by [pdfId]). */
data class OpenPdfEffect(
    val pdfId: String,
    val editionId: String,
    val title: String,
    val coverImageUrl: String,
    val publishDate: String,
) : ViewerEvent()

/** A download the reader's access doesn't cover: the paywall of [paywallType] is to be shown. */
typealias ShowAccessRestrictionEffect = NavigateToPaywall

/** The edition's cover is to be shown full screen. */
typealias OpenCoverImageEffect = OpenImageViewer

/** The browse-editions screen is to be opened (from the edition [editionId]). */
data class NavigateToBrowseEditions(val editionId: String) : ViewerEvent()
