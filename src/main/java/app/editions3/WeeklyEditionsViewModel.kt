/*
 * Builds a paged stream of weekly edition cards and fills the screen state with the last visited
 * edition, two feature flags and the id of the latest downloadable edition. The init block stores
 * its collaborators and builds a pager with page size 24, a remote mediator and a source factory.
 * The pager's flow is passed through editionCards and cached in viewModelScope, so collectors
 * share one upstream. A coroutine launched from init sets the first three fields in one setState
 * call, then calls the companion's fetchDownloadableLatestEdition, which sets the edition id in a
 * second update. onResume reports a screen view and a page view on every resume, and the companion
 * hands creation to a Hilt-backed factory.
 */
package app.editions3

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.event.PageViewEvent
import androidx.paging.PagingConfig as PageSizeConfig
import androidx.paging.Pager as PagedDataSource
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.coroutine.blocks.PagingSourceFactoryLambda
import app.coroutine.blocks.Placeholder
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.coroutine.blocks.WeeklyFetcher
import app.coroutine.blocks.WeeklyLoader
import app.coroutine.blocks.WeeklyRepositoryHolder
import app.coroutine.blocks.WeeklyRepositoryWrapper
import kotlinx.coroutines.CoroutineDispatcher
import app.di.viewmodel.HiltMavericksViewModelFactory as HiltViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import edition.weekly.model.MiveViaCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.screens.ContentSource
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import analytics4.AnalyticsRepository

/**
 * onResume only runs once this object is added as an observer of a lifecycle; constructing it does
 * not register it.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
@StabilityInferred(parameters = 0)
class WeeklyEditionsViewModel(
    initialState: WeeklyEditionsState,
    ioDispatcher: CoroutineDispatcher,
    getWeeklyEditionsUseCase: WeeklyEditionsDependencies,
    getLastVisitedWeeklyUseCase: WeeklyRepositoryHolder,
    rememberLastVisitedWeeklyUseCase: WeeklyRepositoryWrapper,
    resetLastVisitedWeeklyUseCase: Placeholder,
    screenManager: ScreenManager,
    analyticsRepository: AnalyticsRepository,
    getDownloadableLatestEditionTegIdUseCase: WeeklyFetcher,
    getLatestMiveViaIdUseCase: WeeklyLoader,
    getFeatureFlagUseCase: DefaultFlagResolver
) : ArticleScope<WeeklyEditionsState>(initialState), DefaultLifecycleObserver {
    private val lastVisitedWeeklyUseCase: WeeklyRepositoryHolder
    private val screenManager: ScreenManager
    private val analyticsRepository: AnalyticsRepository
    private val downloadableLatestEditionTegIdUseCase: WeeklyFetcher
    private val featureFlagUseCase: DefaultFlagResolver
    /**
     * Because the flow is cached in viewModelScope, it survives re-collection, for example after
     * the UI is recreated, and stops when the scope is cancelled.
     */
    val pagedEditions: Flow<PagingData<MiveViaCard>>

    init {
        this.lastVisitedWeeklyUseCase = getLastVisitedWeeklyUseCase
        this.screenManager = screenManager
        this.analyticsRepository = analyticsRepository
        this.downloadableLatestEditionTegIdUseCase = getDownloadableLatestEditionTegIdUseCase
        this.featureFlagUseCase = getFeatureFlagUseCase
        // Pager calls this factory for a new paging source on every invalidation, because a paging
        // source cannot be reused once invalidated.
        val pagingSourceFactory = PagingSourceFactoryLambda(getWeeklyEditionsUseCase, 0)
        // Only the page size is set, so Paging's defaults apply to the rest: the first load asks
        // for three pages (72 items) and prefetching starts 24 items from either end.
        val config = PageSizeConfig(24)
        val remoteMediator = getWeeklyEditionsUseCase.weeklyEditionsRemoteMediator
        // A null initial key starts the first load from the source's default key. The remote
        // mediator is asked to load more when the local data runs out at either end.
        val pager = PagedDataSource(config, null, remoteMediator, pagingSourceFactory)
        // editionCards transforms the pager flow before cachedIn, so the transformed cards are
        // what gets cached and shared.
        this.pagedEditions = getWeeklyEditionsUseCase.editionCards(pager.flow).cachedIn(
            viewModelScope
        )
        // The coroutine is cancelled with viewModelScope, so a model cleared mid-load skips the
        // state updates below.
        viewModelScope.launch {
            val lastVisited = getLastVisitedWeeklyUseCase.get()
            // Comparing with true turns a null flag result into false, so the feature stays off
            // when no value resolves.
            val downloadEnabled = getFeatureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.DOWNLOADS_ENABLED)) == true
            val tabNameChangeEnabled = getFeatureFlagUseCase.resolveWithDefault(DefaultFlagParam(RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED)) == true
            // All three values go into one copy, so observers never see the flags and the last
            // visited edition out of step.
            setState { copy(lastVisitedEdition = lastVisited, downloadEnabled = downloadEnabled, isWeeklyTabNameChangeEnabled = tabNameChangeEnabled) }
            // This runs in the same coroutine after the state update above, so an exception in the
            // lookups above also skips the edition id lookup.
            fetchDownloadableLatestEdition(this@WeeklyEditionsViewModel)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val contentSource = ContentSource.FOR_YOU_ALL_TOPICS
        (screenManager as TabsScreenTracker).trackScreen("editions", "weekly")
        val pageViewEvent = PageViewEvent()
        analyticsRepository.trackEvent(pageViewEvent, null)
    }

    companion object Companion : ViewModelFactory<WeeklyEditionsViewModel, WeeklyEditionsState> {
        /**
         * Both factory overrides below forward to this delegate and cast its result.
         */
        private val logger = HiltViewModelFactory<WeeklyEditionsViewModel, WeeklyEditionsState>(WeeklyEditionsViewModel::class.java)

        // Puts the result of the latest downloadable edition lookup into the state.
        suspend fun fetchDownloadableLatestEdition(viewModel: WeeklyEditionsViewModel) {
            val value = viewModel.downloadableLatestEditionTegIdUseCase.fetch()
            // getOrNull stores null when the lookup fails, so a failed fetch clears the id instead
            // of throwing.
            viewModel.setState { copy(tegIdOfDownloadableLatestMiveVia = value.getOrNull()) }
        }

        override fun create(viewModelContext: ViewModelContext, state: WeeklyEditionsState): WeeklyEditionsViewModel? {
            // The nullable cast lets a null from the delegate pass through unchanged.
            return logger.create(viewModelContext, state) as WeeklyEditionsViewModel?
        }

        override fun initialState(viewModelContext: ViewModelContext): WeeklyEditionsState? {
            return logger.initialState(viewModelContext) as WeeklyEditionsState?
        }
    }
}
