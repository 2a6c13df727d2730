/*
 * Immutable screen state for the weekly edition: login, loaded content, saved articles, refresh,
 * errors, flags, snackbar, sheet and last-read scroll position. It also tracks the download state
 * and progress of both the articles/audio part and the PDF. Two derived functions read only those
 * download fields. resolveDownloadSheet maps them to a single CoverState, and downloadButtonState
 * builds on that result plus the PDF flag to pick the cover button. The defaults describe a
 * logged-out screen with nothing loaded or downloaded.
 */
package app.weekly

import app.common.UiState2
import app.edition.MiveViaContent
import app.mvi.UiState
import app.snackbar.SnackBarState
import app.task2.DownloadState2

data class WeeklyUiState(
    val isLoggedIn: Boolean = false,
    val miveVia: MiveViaContent? = null,
    val savedArticleIds: Set<String> = emptySet(),
    val editionDownloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val editionDownloadProgress: Float = 0f,
    val pdfDownloadState: DownloadState2 = DownloadState2.NOT_DOWNLOADED,
    val pdfDownloadProgress: Float = 0f,
    val isPdfDownloadAvailable: Boolean = false,
    val isEditionDownloadAvailable: Boolean = false,
    val isRefreshing: Boolean = false,
    val errorState: EditionErrorState = NoEditionError,
    val featureFlags: WeeklyFeatureFlags = WeeklyFeatureFlags(false, false, false, false),
    val snackbarState: SnackBarState? = null,
    val downloadSheet: DownloadSheet? = null,
    val downloadOptions: DownloadOptions = DownloadOptions(),
    val lastReadScrollIndex: Int = 0,
    val lastReadScrollOffset: Int = 0,
    val lastReadTabIndex: Int = 0,
) : UiState, UiState2 {
    /** The edition's sections are on screen: an edition is loaded. */
    val isGridLoaded: Boolean get() = miveVia != null

    /**
     * What the cover's download button does now: while a part downloads it offers to cancel; with
     * nothing downloaded it downloads the edition's articles and audio; with one part on the device
     * it downloads the other when PDF downloads are on (else it manages the one), and with both it
     * offers to delete both.
     */
    fun downloadButtonState(): DownloadButtonState {
        val articles = editionDownloadState
        val pdf = pdfDownloadState
        // DOWNLOADED_PLAYED_FULLY counts as downloaded, the same as DOWNLOADED.
        val articlesDone = articles == DownloadState2.DOWNLOADED || articles == DownloadState2.DOWNLOADED_PLAYED_FULLY
        val pdfDone = pdf == DownloadState2.DOWNLOADED || pdf == DownloadState2.DOWNLOADED_PLAYED_FULLY
        return when {
            // A download of either part in progress beats every other case; e.g. articles
            // DOWNLOADING with PDF DOWNLOADED gives ButtonDownloading.
            resolveDownloadSheet() is Downloading -> ButtonDownloading
            articlesDone && pdfDone -> ButtonBothDownloaded
            articlesDone && featureFlags.isPdfDownloadEnabled -> ButtonPartiallyDownloaded(EditionPart.PDF)
            articlesDone -> ButtonDownloaded(EditionPart.ARTICLES_AUDIO)
            // PDF done but articles not: the articles are offered whether or not PDF downloads are
            // enabled.
            pdfDone -> ButtonPartiallyDownloaded(EditionPart.ARTICLES_AUDIO)
            else -> ButtonNotDownloaded(EditionPart.ARTICLES_AUDIO)
        }
    }

    /**
     * Maps the two download states to one CoverState in priority order. An articles download in
     * progress comes first, then a PDF download in progress, then both done, articles done and PDF
     * done. Articles failed, PDF failed and NotDownloaded follow last.
     */
    fun resolveDownloadSheet(): CoverState {
        val articles = editionDownloadState
        val pdf = pdfDownloadState
        val articlesDone = articles == DownloadState2.DOWNLOADED || articles == DownloadState2.DOWNLOADED_PLAYED_FULLY
        val pdfDone = pdf == DownloadState2.DOWNLOADED || pdf == DownloadState2.DOWNLOADED_PLAYED_FULLY
        if (articles == DownloadState2.QUEUED || articles == DownloadState2.QUEUED_WAITING_FOR_WIFI ||
            articles == DownloadState2.PAUSED || articles == DownloadState2.DOWNLOADING
        ) {
            // Articles are checked before the PDF, so when both are in progress only the articles
            // download is reported.
            return Downloading(EditionPart.ARTICLES_AUDIO, articles, editionDownloadProgress)
        } else if (pdf == DownloadState2.QUEUED || pdf == DownloadState2.QUEUED_WAITING_FOR_WIFI ||
            pdf == DownloadState2.PAUSED || pdf == DownloadState2.DOWNLOADING
        ) {
            return Downloading(EditionPart.PDF, pdf, pdfDownloadProgress)
        } else if (articlesDone && pdfDone) {
            return Downloaded
        } else if (articlesDone) {
            return SingleDownloaded(EditionPart.ARTICLES_AUDIO)
        } else if (pdfDone) {
            return SingleDownloaded(EditionPart.PDF)
        } else if (articles == DownloadState2.FAILED) {
            return Failed(EditionPart.ARTICLES_AUDIO)
        } else if (pdf == DownloadState2.FAILED) {
            return Failed(EditionPart.PDF)
        } else {
            // Reached when both are NOT_DOWNLOADED or in any state not matched above.
            return NotDownloaded
        }
    }
}
