/*
 * Runs one of twelve view-model operations, chosen by an integer case index, as a single
 * suspending call. Case 0 loads the article and then starts cases 11, 2 and 5 as separate
 * coroutines in the view model's scope. Those coroutines run side by side and are cancelled
 * together with the view model. Cases 4 and 5 collect flows into ArticleEventCollector and do not
 * return while the flow keeps emitting. Every other case returns Unit, except unknown indexes,
 * which suspend until articleReadyFlow emits true and then return that value.
 */
package app.article.ui3

import androidx.lifecycle.viewModelScope
import app.actions.DetailAction
import app.articles.PodcastSponsorLookup
import app.items.ItemsParam
import app.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * caseIndex is not checked, so any value outside 0 to 11 reaches the readiness wait instead of
 * failing.
 */
class ArticleViewModelTask(private val caseIndex: Int, private val viewModel: ArticleDetailItemViewModel) {
  suspend fun run(): Any? {
    return when (caseIndex) {
      0 -> {
        viewModel.loadArticle()
        viewModel.viewModelScope.launch { // Start the child observers in parallel

          ArticleViewModelTask(caseIndex = 11, viewModel).run()

        }
        viewModel.viewModelScope.launch { ArticleViewModelTask(caseIndex = 2, viewModel).run() }
        viewModel.viewModelScope.launch { ArticleViewModelTask(caseIndex = 5, viewModel).run() }
        // The launched coroutines are not awaited, so case 0 returns right after scheduling them.
        Unit
      }

      1 -> {
        // Sends one snapshot of audioItemsState, and later changes to that state are not
        // forwarded.
        viewModel.itemUseCases.updateItems.execute(ItemsParam(viewModel.audioItemsState.value))
        Unit
      }

      2 -> {
        // Load the bottom bar state
        val actionBarState = viewModel.itemUseCases.bottomBar.getState()
        viewModel.bottomBarState.value = actionBarState
        Unit
      }

      3 -> {
        // The current scroll position becomes a progress and frequency pair, which is stored under
        // "image-viewer".
        val (progress, progressFrequency) = viewModel.computeMaxProgress(viewModel.scrollProgressState.value)
        viewModel.articleRepository.refreshArticle("image-viewer", progress, progressFrequency)
        Unit
      }

      4 -> {
        // Passes 0 to ArticleEventCollector, while case 5 passes 1 for the settings flow.
        viewModel.itemUseCases.childPages.observe().collect(ArticleEventCollector(viewModel, 0))
      }

      5 -> {
        viewModel.itemUseCases.downloadSettings.delegate.settingsChangesFlow.collect(ArticleEventCollector(viewModel, 1))
      }

      6 -> {
        viewModel.trackArticleView()
        Unit
      }
      7 -> { // Restore the last saved page, then reset the stored progress
        // The lookup runs on the repository's own dispatcher rather than the caller's.
        val details = withContext(viewModel.articleRepository.dispatcher) {
          PodcastSponsorLookup(viewModel.articleRepository, "image-viewer", 2).run()
        }
        // A null result or page 0 leaves the pager untouched, while for example a saved page 3
        // becomes PagerPosition(3, false, offset).
        if (details != null && details.page > 0) {
          viewModel.currentPage.set(details.page)
          viewModel.scrollProgressState.value = PagerPosition(
            details.page,
            false,
            details.offset,
          )
        }
        // Runs whether or not a page was restored, so the stored values are zeroed in every case.
        viewModel.articleRepository.refreshArticle("image-viewer", 0, 0)
        Unit
      }

      8 -> {
        viewModel.loadArticle()
        Unit
      }

      9 -> {
        val article = viewModel.renderableArticle
        // With no renderable article, the failure flag is set and DetailAction(21) is dispatched
        // instead of loading ads.
        if (article == null) {
          Logger.tag("LISKOV_AD_MODULE")
          Logger.error("Cannot load ad: renderableArticle is null")
          viewModel.adLoadFailed = true
          viewModel.handleAction(DetailAction(21))
          return Unit
        }
        Logger.tag("LISKOV_AD_MODULE")
        Logger.debug("Starting ad load for direction: ${viewModel.swipeDirection} with article: ${article.id}")
        viewModel.preloadArticleAds(article)
        // Auto-swipe when the ad load ended with an error
        if (viewModel.adLoadFailed) {
          Logger.tag("LISKOV_AD_MODULE")
          Logger.debug("Ad load completed with error, triggering auto-swipe for direction: ${viewModel.swipeDirection}")
          viewModel.autoSwipe()
        }
        Unit
      }

      10 -> {
        // The page is marked active before trackArticleView runs, and only while no view has been
        // tracked yet.
        if (!viewModel.isViewTracked) {
          viewModel.isPageActive = true
          viewModel.trackArticleView()
        }
        // Deferred initialization for swiped-to articles
        if (viewModel.isWelredorInitDeferred) {
          // The flag is cleared first, so a second call skips this deferred setup.
          viewModel.isWelredorInitDeferred = false
          Logger.tag("WelredorDebug")
          val articleId = viewModel.article?.info?.id
          Logger.debug(
            "TWIB onSwipedArticleViewed: executing deferred initWelredorForScreen + ads for articleId=$articleId"
          )
          // Readiness is sampled before loadInitialContent, and ads load only if a renderable
          // article exists.
          viewModel.isWelredorReady = viewModel.welredorReadinessChecker.isReady()
          viewModel.loadInitialContent()
          viewModel.renderableArticle?.let { article ->
            viewModel.loadAdsForArticle(article)
          }
        }
        Unit
      }

      11 -> {
        // Without an article or content key, the topic sync is skipped.
        val contentKey = viewModel.article?.info?.contentKey ?: return Unit
        viewModel.topicsRepository.syncTopics(contentKey)
        Unit
      }

      else -> viewModel.articleReadyFlow.first { it }
    }
  }
}
