/*
 * WeeklyViewModel steps for an edition screen: fetching teasers and bookmarks, applying download
 * policy, starting downloads, observing download status, checking queue access and storing the
 * scroll position. The edition id, title and key come from view model getters, and several steps
 * skip their work when these are null.
 */
package app.weekly

import app.feature.access.ByGeneralFeature
import app.analytics.TrackBuildQueueEventUseCase
import app.content.ContentType
import app.coroutine.blocks.EditionScrollState
import app.downloads.MobileDownloadWarningFlagParam
import app.logging.Logger
import app.teaser.TeaserList

internal suspend fun WeeklyViewModel.loadTeasers() =
    weeklyUseCases.teaserListUseCase(TeaserList(getArticleItems()))

internal suspend fun WeeklyViewModel.loadQueueBuild() {
    // The start event is tracked before the access check, so it is recorded even when a paywall
    // follows.
    weeklyUseCases.trackBuildQueueEventUseCase(TrackBuildQueueEventUseCase.Input("queue_build_start"))
    val paywallType =
        weeklyUseCases.contentAccessResolverUseCase(ByGeneralFeature(ContentType.ARTICLE_AUDIO)).paywallType

    if (paywallType != null) {
        sendEvent(NavigateToPaywall(paywallType, false))
    } else {
        // The queue id prefers the edition title, then the edition id, then an empty string.
        sendEvent(
            NavigateToBuildQueue(
                editionId = getEditionTitle() ?: getEditionId().orEmpty(),
            ),
        )
    }
}

internal suspend fun WeeklyViewModel.loadAutomaticDownloadPolicy() {
    weeklyUseCases.automaticWeeklyDownloadUseCase.run(true)
    weeklyUseCases.mobileDownloadWarningFlagUseCase.run(MobileDownloadWarningFlagParam())
}

/**
 * The PDF download uses the title or id and the zip uses the edition key; each is skipped when its
 * value is null.
 */
internal suspend fun WeeklyViewModel.loadDownloadTargets() {
    (getEditionTitle() ?: getEditionId())?.let { downloadEditionPdf(it) }
    getEditionKey()?.let { downloadEditionZip(it) }
}

/**
 * Suspends for as long as the status flow keeps emitting.
 */
internal suspend fun WeeklyViewModel.observeDownloads() =
    weeklyUseCases.observeDownloadStatusUseCase.observe().collect {
        downloadDialogUiStateProvider.update(it)
    }

internal suspend fun WeeklyViewModel.loadSavedArticles() =
    observeBookmarksUseCase.observe()

internal suspend fun WeeklyViewModel.saveLastPosition() {
    val id = getEditionId()
    // Nothing is saved without a non-empty edition id.
    if (!id.isNullOrEmpty()) {
        Logger.d("Storing last saved position $firstVisibleItemIndex $lastVisibleItemIndex $totalItemsCount")
        weeklyUseCases.saveScrollPositionUseCase(
            EditionScrollState(
                editionId = id,
                firstVisibleItemIndex = firstVisibleItemIndex,
                lastVisibleItemIndex = lastVisibleItemIndex,
                totalItemsCount = totalItemsCount,
            ),
        )
    }
}
