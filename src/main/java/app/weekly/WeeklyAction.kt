package app.weekly

import app.content.feed.ArticleTeaser
import shared.PermissionResult

/** What the reader does on the weekly screen, and the answers of its dialogs. */
sealed interface WeeklyAction

/** An article of the edition is opened, with the edition's article ids for the pager. */
data class ArticleClicked(
    val teaser: ArticleTeaser,
    val editionId: String,
    val articleIds: List<String>,
) : WeeklyAction

/** An article's bookmark is toggled. */
data class ArticleActionRequested(val teaser: ArticleTeaser) : WeeklyAction

data object DownloadEditionClicked : WeeklyAction

/** The delete-edition dialog is answered: delete ([shouldAnalytics]) the download, or not. */
data class DeleteEditionDialogResult(val shouldAnalytics: Boolean, val downloadId: String? = null) : WeeklyAction

/** The mobile-data warning is confirmed: the download of [target] goes ahead. */
data class DialogActionConfirmed(val target: EditionPart) : WeeklyAction

data object OpenPdfClicked : WeeklyAction

data object PdfButtonClicked : WeeklyAction

/** The delete-PDF dialog is answered: delete ([shouldAnalytics]) the PDF, or not. */
data class DeletePdfDialogResult(val shouldAnalytics: Boolean, val pdfId: String? = null) : WeeklyAction

/** An option of the download sheet's dialog is picked: download [target]. */
data class DialogOptionSelected(val target: EditionPart) : WeeklyAction

data object DownloadButtonClicked : WeeklyAction

data class DownloadOptionSelected(val target: EditionPart) : WeeklyAction

data class DeleteOptionSelected(val target: EditionPart) : WeeklyAction

data object DownloadOptionsDismissed : WeeklyAction

/** The delete-both dialog is answered: delete ([shouldAnalytics]) the edition and its PDF, or not. */
data class DeleteAllDialogResult(val shouldAnalytics: Boolean) : WeeklyAction

/** The auto-download offer is answered: turn it on ([manualDownload]), or not now. */
data class AutoDownloadOptInResult(val manualDownload: Boolean) : WeeklyAction

data object FeatureFlagsRequested : WeeklyAction

data object RetryClicked : WeeklyAction

/** Another region's edition is picked (null: the worldwide edition). */
data class RegionSelected(val regionCode: String?) : WeeklyAction

/** The notification permission's answer (auto-download announces finished downloads). */
data class PermissionResultReceived(val result: PermissionResult) : WeeklyAction

data object CoverImageClicked : WeeklyAction
