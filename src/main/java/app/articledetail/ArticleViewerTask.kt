/*
 * Runs one of thirteen suspend bodies against an ArticleViewModel, picked by the integer given at
 * construction, so one class can serve as the block passed to viewModelScope.launch. The bodies
 * read and write state shared on the host, such as renderableArticle, articleDetail, pageViewId,
 * adLoadFailed and the Welredor flags. Some bodies launch further tasks of this class, and others
 * feed flows into ArticleViewerCollector, which takes its own integer selector. The image-viewer
 * position is stored as a bookmark under a fixed key and reset to 0 once it has been read back.
 */
package app.articledetail

import androidx.lifecycle.viewModelScope
import app.logging4.Logger2
import app.teaser.TeaserList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutine bodies launched for [ArticleViewModel]; [kind] selects which one runs.
 */
class ArticleViewerTask(
    private val host: ArticleViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind outside 0 to 11, including 12 and negative values, falls through to
        // updateConfigArticleId.
        when (kind) {
            0 -> startObserving()
            1 -> updateAdPlacements()
            2 -> publishConfig()
            3 -> loadArticleDetail()
            4 -> saveImageViewerPosition()
            5 -> collectPrefetchEvents()
            6 -> collectArticleState()
            7 -> saveArticlePosition()
            8 -> recordVisit()
            9 -> restoreImageViewerPosition()
            10 -> startAdLoad()
            11 -> onSwipedArticleViewed()
            else -> updateConfigArticleId()
        }
    }

    private suspend fun startObserving() {
        host.loadArticleDetailFlow()
        // These run only after loadArticleDetailFlow returns, and then run concurrently: 12 sets
        // the config article id, 2 publishes the config and 6 collects article state. Kind 6 is
        // launched rather than awaited because its collection never returns.
        host.viewModelScope.launch(block = ArticleViewerTask(host, 12))
        host.viewModelScope.launch(block = ArticleViewerTask(host, 2))
        host.viewModelScope.launch(block = ArticleViewerTask(host, 6))
    }

    private suspend fun updateAdPlacements() {
        host.articleDetailItemUseCases.articleAdPlacementsUseCase.E(TeaserList(host.topicFlow.value))
    }

    private suspend fun publishConfig() {
        host.currentConfigState.emit(host.articleDetailItemUseCases.configProvider.getConfig())
    }

    private suspend fun loadArticleDetail() {
        host.loadArticleDetailFlow()
    }

    private suspend fun saveImageViewerPosition() {
        val position = host.pageViewId.get()
        host.articleDetailRepository.saveBookmark("image-viewer", position)
    }

    private suspend fun collectPrefetchEvents() {
        host.articleDetailItemUseCases.prefetchWorkerUseCase.getFlow()
            .collect(ArticleViewerCollector(host, 0))
    }

    /**
     * Declared as returning Nothing because collecting the state flow never completes normally, so
     * only cancellation of the launching scope ends it.
     */
    private suspend fun collectArticleState(): Nothing {
        host.articleDetailItemUseCases.articleStateUseCase.getStateFlow()
            .collect(ArticleViewerCollector(host, 1))
    }

    private suspend fun saveArticlePosition() {
        val renderableArticle = host.renderableArticle
        // A bookmark is written only when an article is present and the image viewer setting is
        // enabled. Otherwise nothing is saved.
        if (renderableArticle != null && host.articleDetailItemUseCases.imageViewerSettings.isEnabled()) {
            val position = host.pageViewId.get()
            host.articleDetailRepository.saveBookmark(renderableArticle.articleId, position)
        }
    }

    private suspend fun recordVisit() {
        host.recordMainAppVisit()
    }

    private suspend fun restoreImageViewerPosition() {
        val repository = host.articleDetailRepository
        val lastBookmarkOrNull = repository.getLastBookmarkOrNull("image-viewer")
        if (lastBookmarkOrNull != null) {
            val position = lastBookmarkOrNull.position
            // A stored position of 0 or less leaves pageViewId unchanged. The reset below stores
            // 0, so a second restore without a new save does nothing.
            if (position > 0) {
                host.pageViewId.set(position)
            }
        }
        // The stored position is consumed once restored
        repository.saveBookmark("image-viewer", 0)
    }

    private suspend fun startAdLoad() {
        val renderableArticle = host.renderableArticle
        if (renderableArticle == null) {
            Logger2.tag("LISKOV_AD_MODULE")
            Logger2.error("Cannot load ad: renderableArticle is null")
            // On a missing article, the failure flag and reducer 4 are applied and loadAd is never
            // called.
            host.adLoadFailed = true
            host.updateState(ViewerStateReducer(4))
            return
        }
        Logger2.tag("LISKOV_AD_MODULE")
        Logger2.debug("Starting ad load for direction: ${host.swipeDirection} with article: ${renderableArticle.articleId}")
        host.loadAd(renderableArticle)
        // The flag is read after loadAd returns, so it reflects whatever loadAd set. Nothing in
        // this class resets it.
        if (host.adLoadFailed) {
            Logger2.tag("LISKOV_AD_MODULE")
            Logger2.debug("Ad load completed with error, triggering auto-swipe for direction: ${host.swipeDirection}")
            host.autoSwipe()
        }
    }

    private suspend fun onSwipedArticleViewed() {
        // Visit recording is independent of the deferred init below and happens even when no init
        // is pending.
        if (!host.skipVisitRecording) {
            host.visitRecorded = true
            host.recordMainAppVisit()
        }
        if (!host.welredorInitDeferred) {
            return
        }
        // The flag is cleared before the init runs, so any later call returns early at the check
        // above.
        host.welredorInitDeferred = false
        Logger2.tag("WelredorDebug")
        Logger2.debug(
            "TWIB onSwipedArticleViewed: executing deferred initWelredorForScreen + ads for articleId=${host.articleDetail?.article?.id}",
        )
        // Readiness is captured before initWelredorForScreen, so that call sees the fresh value.
        host.welredorReady = host.welredorReadinessChecker.isReady()
        host.initWelredorForScreen()
        val renderableArticle = host.renderableArticle
        if (renderableArticle != null) {
            host.constructArticleAd(renderableArticle)
        }
    }

    private suspend fun updateConfigArticleId() {
        val articleDetail = host.articleDetail
        // When no article detail is loaded yet, the config article id is left as it was.
        if (articleDetail != null) {
            host.configHolder.setArticleId(articleDetail.article.canonicalId)
        }
    }
}
