package com.priraro.liskov.feature.home

import ads.LiskovAdsFactory
import alerts.AlertDialogManager
import analytics.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import article.ArticleTeaser
import articleclick.ArticleClickEvent
import articledata.ArticleEventData
import buffer.LiskovBuffer
import config.ConfigService
import features.FeatureFlag
import homedata.HomeUseCases
import homeui.AdClicked
import homeui.ArticleClicked
import homeui.ArticleOpened
import homeui.HomeAction
import homeui.HomeContent
import homeui.HomeLoading
import homeui.HomeState
import homeui.LinkedArticleClicked
import homeui.RetryRecommendations
import homeui.SearchRequested
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.ArticleTeaserToFeatureMapper
import mvi.BaseViewModel
import pageview.PageViewEvent
import welredor.WelredorConfigProvider
import permutivetracking.WelredorTracker
import resources.StringResourceProvider
import screen.ScreenManager
import videotab.VideoTabDisabled
import videotab.VideoTabEnabled

class HomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val homeUseCases: HomeUseCases,
    private val liskovAdsFactory: LiskovAdsFactory,
    private val screenManager: ScreenManager,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val configService: ConfigService,
    private val articleTeaserToFeatureMapper: ArticleTeaserToFeatureMapper,
    private val welredorConfigProvider: WelredorConfigProvider,
    private val welredorTracker: WelredorTracker,
) : BaseViewModel<HomeState, HomeAction>(),
    DefaultLifecycleObserver {
    private var refreshJob: Job? = null
    private var recommendationsJob: Job? = null
    /**
     * This starts empty, so RetryRecommendations does nothing until articles have been stored
     * here.
     */
    private var uiState: HomeContent = HomeContent(emptyMap(), emptyList(), true, null)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * The tab choice is read once at construction. VIDEO_ENABLED defaults to true when config has
     * no value.
     */
    private val featureEnabled =
        MutableStateFlow(
            if (configService.getBoolean(
                    FeatureFlag.VIDEO_ENABLED,
                    true,
                )
            ) {
                VideoTabEnabled
            } else {
                VideoTabDisabled
            },
        )
    private var pendingArticles: List<ArticleTeaser> = emptyList()
    private val teaserBuffer = LiskovBuffer()
    /**
     * The page tracker is created lazily, only on first use of value.
     */
    private val recommendationsLazy =
        lazy {
            welredorTracker.createPageTracker()
        }

    override fun createInitialState() = HomeLoading

    /**
     * The three loaders run concurrently from construction and are cancelled when the view model
     * is cleared.
     */
    init {
        viewModelScope.launch {
            loadInitial()
        }
        viewModelScope.launch {
            observeRefresh()
        }
        viewModelScope.launch {
            observeConfig()
        }
    }

    /**
     * An active refresh is cancelled before a new one starts, so the newest refresh replaces the
     * older one. The work runs on ioDispatcher.
     */
    private fun refreshHome() {
        refreshJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        refreshJob = viewModelScope.launch(ioDispatcher) { loadHome() }
    }

    private fun trackArticleTeaser(article: ArticleTeaser) {
        val leadType =
            when (article.leadType.ordinal) {
                1 -> "interactive-led"
                2 -> "podcast-led"
                3 -> "video-led"
                else -> "none"
            }
        // A missing section or topic is sent as "" rather than null.
        val data =
            ArticleEventData(
                article.id,
                article.headline,
                article.url,
                article.section?.name ?: "",
                article.rubric,
                article.byline,
                article.topic?.id ?: "",
                article.topic?.name ?: "",
                leadType,
                "",
                "",
            )
        analyticsRepository.track(ArticleClickEvent(data), null)
    }

    override fun handleAction(action: HomeAction) {
        when (action) {
            is ArticleClicked -> {
                val feature = articleTeaserToFeatureMapper.mapToFeature(action.article)
                viewModelScope.launch {
                    sendArticleAnalytics(
                        feature,
                        action.article,
                    )
                }
            }
            is ArticleOpened -> {
                viewModelScope.launch {
                    openArticle(
                        action.article,
                        action.position,
                    )
                }
            }
            is LinkedArticleClicked -> {
                val feature = articleTeaserToFeatureMapper.mapToLinkedFeature(action.article)
                viewModelScope.launch {
                    openArticleLinked(
                        feature,
                        action.article,
                    )
                }
            }
            is AdClicked -> {
                viewModelScope.launch {
                    openLiskovAd(
                        action.ad,
                        action.position,
                    )
                }
            }
            is RetryRecommendations -> {
                // With no stored articles there is nothing to base recommendations on, so the
                // retry is skipped. The retry always passes true as hasEntitlement.
                if (uiState.articles.isNotEmpty()) {
                    loadRecommendations(
                        uiState.articles,
                        true,
                    )
                }
            }
            is SearchRequested -> {
                viewModelScope.launch { openSearch(action.query) }
            }
            else -> {
            }
        }
    }

    private fun loadRecommendations(
        articles: List<ArticleTeaser>,
        hasEntitlement: Boolean,
    ) {
        // The flag is read fresh on each call, not taken from featureEnabled, so a config change
        // applies to the next load.
        if (!configService.getBoolean(FeatureFlag.VIDEO_ENABLED, true)) {
            return
        }
        // Same cancel-then-replace rule as refreshHome: the newest fetch supersedes an active one.
        recommendationsJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        recommendationsJob = viewModelScope.launch { fetchRecommendations(articles, hasEntitlement) }
    }

    override fun onCleared() {
        super.onCleared()
        // The tracker is closed only when Welredor is enabled. Reading the lazy value here
        // creates the tracker if it was never used.
        if (welredorConfigProvider.isEnabled()) {
            recommendationsLazy.value.close()
        }
    }

    /**
     * Every resume also starts onResumeRefresh in a new coroutine.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(
            "home",
            "home",
        )
        analyticsRepository.track(PageViewEvent(), null)
        viewModelScope.launch { onResumeRefresh() }
    }
}
