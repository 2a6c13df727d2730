/*
 * Extension functions that let WeeklyViewModel resolve an edition's PDF and download access: each
 * calls a weekly use case, then writes the result into view state, sends an event or shows a
 * dialog.
 */
package app.weekly

import app.feature.access.ByGeneralFeature
import app.content.ContentType
import app.coroutine.blocks.ContentDateParam
import com.priraro.lamarr.R

internal suspend fun WeeklyViewModel.loadContentPdfAvailability(contentId: String, trackId: String) {
    val isEditionPdfAvailable =
        weeklyUseCases.checkEditionPdfAvailableUseCase(ContentDateParam(contentId, trackId))
    updateState { it.copy(isEditionPdfAvailable = isEditionPdfAvailable) }
}

internal suspend fun WeeklyViewModel.loadContentDownloadedPath(contentId: String, trackId: String) {
    // The viewer opens only when a downloaded file path comes back; a null path does nothing.
    weeklyUseCases.downloadedPdfFilePathUseCase(contentId)?.let {
        val weeklyArticle = (state.value as ArticleLoader).weekly
        // The edition id and title go to the viewer as null when the loaded article has no weekly
        // data or no edition.
        val edition = weeklyArticle?.edition
        sendEvent(OpenPdfViewer(it, trackId, contentId, edition?.editionId, edition?.editionTitle))
    }
}

internal suspend fun WeeklyViewModel.loadContentPaywall(contentId: String, trackId: String) {
    val paywallType =
        weeklyUseCases.contentAccessResolverUseCase(ByGeneralFeature(ContentType.ARTICLE)).paywallType
    // A paywall takes precedence, so the edition check and the download run only when no paywall
    // type is returned.
    if (paywallType != null) {
        sendEvent(NavigateToPaywall(paywallType, false))
    } else {
        // When this check is true, a warning dialog is shown instead of starting the download
        // right away.
        if (weeklyUseCases.checkEditionAvailableUseCase()) {
            alertDialogManager.show(
                alertDialogFactory.create(
                    stringResourceProvider.getStringResource(
                        R.string.download_on_mobile_data_warning_title_edition,
                    ),
                    { onMobileDataWarningConfirmed(true) },
                    { onMobileDataWarningDismissed(true) },
                ),
            )
        } else {
            startEditionDownload(contentId = contentId, trackId = trackId)
        }
    }
}
